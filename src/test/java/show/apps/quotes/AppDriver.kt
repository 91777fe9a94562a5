package show.apps.quotes

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowInstrumentation
import show.apps.quotes.ui.splash.Splash
import timber.log.Timber

/**
 * Opens the app as a user does, doing only the host's part that Robolectric skips: the manifest's
 * startup provider, starting the activity that a started Intent names, and closing a finished one,
 * on a touch screen.
 */
object AppDriver {

    /**
     * Insertion order matters: back() treats the last screen still open as the one under the
     * closed one.
     */
    private val screens = mutableMapOf<Activity, ActivityController<out Activity>>()
    /**
     * Screens already paused and stopped, so no controller is stopped twice.
     */
    private val stopped = mutableSetOf<Activity>()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts at the launcher activity and returns the screen that it opens. */
    fun launch(): Activity {
        // A phone's touch screen: touching selects no list row.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        // Robolectric creates no manifest providers; this one, under androidx.startup's authority,
        // runs the app's initializers before the first screen.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "show.apps.quotes.androidx-startup")
        return next(start(Splash::class.java, null))
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent?): T {
        // setup() takes the activity through create, start and resume before it is recorded.
        val controller = Robolectric.buildActivity(type, intent).setup()
        screens[controller.get()] = controller
        idle()
        return controller.get()
    }

    /** Starts the activity that [from] started last; [from] then stops, or closes if it finished. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity): T {
        // Reading the started Intent removes it from the shadow's queue; if [from] started
        // nothing, this is null and the next line throws.
        val intent = shadowOf(from).nextStartedActivity
        // The Intent itself is passed, so the new screen gets its extras.
        val next = start(Class.forName(intent.component!!.className) as Class<T>, intent)
        // [from] leaves only after the new screen is up; a screen that is already stopped is not
        // stopped again.
        if (from.isFinishing) close(from) else if (stopped.add(from)) screens[from]!!.pause().stop()
        return next
    }

    /** Back: [from] closes and the screen under it starts again. */
    fun back(from: Activity): Activity {
        close(from)
        // With no screen left open, last() throws.
        return screens.keys.last().also(::foreground)
    }

    fun close(activity: Activity) {
        // An activity that is unknown or already closed is ignored.
        val controller = screens.remove(activity) ?: return
        if (!stopped.remove(activity)) controller.pause().stop()
        controller.destroy()
    }

    /** Home: every screen stops, and the process goes to the background once it sees that. */
    fun background() {
        screens.forEach { (activity, controller) -> if (stopped.add(activity)) controller.pause().stop() }
        // ProcessLifecycleOwner reports the stop only after a short delay; one second of looper
        // time gets past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Back to the app: [activity] starts again. */
    fun foreground(activity: Activity) {
        stopped.remove(activity)
        // Throws if [activity] was closed; restart() runs onRestart and onStart before resume().
        screens[activity]!!.restart().resume()
        idle()
    }

    /** Ends the test's process: its screens close and its application stops observing the process. */
    fun closeAll() {
        // The keys are copied first because close() removes entries from the map while it is
        // iterated.
        screens.keys.toList().forEach(::close)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // ProcessLifecycleOwner is one per process and outlives each test's application, so this
        // one must stop listening.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(RuntimeEnvironment.getApplication() as MainApplication)
        // The next test is a new process, where androidx.startup has run no initializer yet.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    fun clickMenu(activity: Activity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        idle()
    }

    fun search(activity: Activity, text: String) {
        // Submit false fires only the text-change listener, as typing does.
        val item = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search)
        (item.actionView as SearchView).setQuery(text, false)
    }

    /**
     * Rows are built from the adapter, not the laid-out children, so off-screen rows count; each
     * must be a TextView.
     */
    fun rows(list: ListView?): List<String> =
        (0 until list!!.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }

    fun tap(list: ListView?, position: Int) {
        // A fresh row view stands in for the tapped one, so no layout pass is needed.
        list!!.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }
}

/** Keeps what the app logs, so a test can see which ad callbacks ran. */
class LogTree : Timber.Tree() {
    val lines = mutableListOf<String>()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Priority and tag are dropped; prefixes like "@!MainApp" are matched because they are
        // part of the message.
        lines += message
    }

    fun has(text: String) = lines.any { text in it }
}
