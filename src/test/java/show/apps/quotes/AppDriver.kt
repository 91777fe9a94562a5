package show.apps.quotes

import android.app.Activity
import android.os.Looper
import android.view.MenuItem
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import show.apps.quotes.ui.splash.Splash
import timber.log.Timber

/**
 * Opens the app as a user does, doing only the host's part that Robolectric skips: the manifest's
 * startup provider, and starting the activity that a started Intent names.
 */
object AppDriver {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts at the launcher activity and returns the screen that it opens. */
    fun launch(): Activity {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "show.apps.quotes.androidx-startup")
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        idle()
        return next(splash)
    }

    /** Starts the activity that [from] started last. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    fun clickMenu(activity: Activity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        idle()
    }

    fun search(activity: Activity, text: String) {
        val item: MenuItem = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.search)
        (item.actionView as SearchView).setQuery(text, false)
    }

    fun rows(list: ListView): List<String> =
        (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }

    fun tap(list: ListView, position: Int) {
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }
}

/** Keeps what the app logs, so a test can see which ad callbacks ran. */
class LogTree : Timber.Tree() {
    val lines = mutableListOf<String>()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        lines += message
    }

    fun has(text: String) = lines.any { text in it }
}
