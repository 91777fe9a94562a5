package show.apps.quotes

import android.os.Looper
import android.widget.TextView
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import show.apps.quotes.ui.main.MainActivity
import show.apps.quotes.ui.splash.Splash

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstLaunchEndsOnMainActivityListingCategories() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "show.apps.quotes.androidx-startup")
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<android.widget.ListView>(R.id.lv_category)
        val names = (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }
        println("Screen: ${main.javaClass.simpleName}  categories: $names")
        assertEquals(listOf("Wisdom", "Life", "Success", "Friendship"), names)
    }
}
