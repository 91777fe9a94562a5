/*
 * Checks that the settings and theme screens save their choice in MainApplication, and that other
 * screens pick the choice up. Each choice goes through a list dialog: pick taps a row, chooses an
 * item by index and idles. Closing a screen and opening it again from main shows that the value
 * comes from saved state. closeAll runs after each test.
 */
package show.apps.quotes

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import show.apps.quotes.ui.main.QuoteActivity

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun close() = AppDriver.closeAll()

    /**
     * Clicks a toolbar item on main and returns the screen it starts; main stops.
     */
    private fun open(main: Activity, menuItem: Int): Activity {
        AppDriver.clickMenu(main, menuItem)
        return AppDriver.next(main)
    }

    /** Opens the screen's dialog by tapping its row and picks an item. */
    private fun pick(screen: Activity, row: Int, item: Int) {
        screen.findViewById<View>(row).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        AppDriver.idle()
    }

    /**
     * The cast needs the toolbar background to be a GradientDrawable, and the colour is its
     * default ColorStateList colour.
     */
    private fun toolbarColour(screen: Activity) =
        (screen.findViewById<Toolbar>(R.id.toolbar).background as GradientDrawable).color!!.defaultColor

    @Test
    fun settingsSavesTheFontSizeThatQuotesUse() {
        val main = AppDriver.launch()
        val settings = open(main, R.id.settings)
        val label = settings.findViewById<TextView>(R.id.tv_viewFontSize)
        assertEquals("FontSize-16", label.text.toString())
        // Item 3 changes the size from 16 to 22, and both the label and the saved font follow.
        pick(settings, R.id.st_ll_fontSize, 3)
        assertEquals("FontSize-22", label.text.toString())
        assertEquals(22, app.getFont())
        // Closing settings and reopening it shows that the label is read from the saved font.
        AppDriver.close(settings)
        assertEquals("FontSize-22", open(main, R.id.settings).findViewById<TextView>(R.id.tv_viewFontSize).text.toString())

        AppDriver.tap(main.findViewById(R.id.lv_category), 0)
        val category = AppDriver.next<Activity>(main)
        AppDriver.tap(category.findViewById(R.id.lsv_catitem), 0)
        val quote = AppDriver.next<QuoteActivity>(category)
        // textSize reads back in pixels, so this expects the saved 22 to reach the quote text at
        // 22 px.
        assertEquals(22f, quote.findViewById<TextView>(R.id.tv_quote_detail).textSize)
    }

    @Test
    fun themeSavesOneOfTenThatThemeAndAboutToolbarsTake() {
        val main = AppDriver.launch()
        val theme = open(main, R.id.theme)
        assertEquals(0xFF8A2BE2.toInt(), toolbarColour(theme))
        // Item 5 is saved as 5 and labelled ForestGreen_Theme, and both the reopened theme screen
        // and the about screen then paint their toolbars in the new colour.
        pick(theme, R.id.st_ll_night, 5)
        assertEquals("ForestGreen_Theme", theme.findViewById<TextView>(R.id.tv_viewnight).text.toString())
        assertEquals(5, app.getNight())
        AppDriver.close(theme)
        assertEquals(0xFF228B22.toInt(), toolbarColour(open(main, R.id.theme)))
        val about = open(main, R.id.about_app)
        assertEquals(0xFF228B22.toInt(), toolbarColour(about))
        assertEquals("About", about.findViewById<Toolbar>(R.id.toolbar).title)
    }
}
