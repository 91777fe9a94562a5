/*
 * Checks the quote screen, the favourites screen and sharing, each reached by taps and menu clicks
 * as a user makes them. openQuote walks from main to a category to a quote, and openFavourites
 * uses main's about menu item. Every screen stays in AppDriver until back or closeAll, so back
 * returns to the one under it. The saved position is read back from MainApplication.
 */
package show.apps.quotes

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import show.apps.quotes.ui.main.FavActivity
import show.apps.quotes.ui.main.MainActivity
import show.apps.quotes.ui.main.QuoteActivity

@RunWith(RobolectricTestRunner::class)
class QuoteTest {

    private val app = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun close() = AppDriver.closeAll()

    /**
     * Taps the category row and then the quote row on the screen that opens, leaving main and the
     * category screen stopped so back can restart them.
     */
    private fun openQuote(main: MainActivity, category: Int, quote: Int): QuoteActivity {
        AppDriver.tap(main.findViewById(R.id.lv_category), category)
        val quotes = AppDriver.next<Activity>(main)
        AppDriver.tap(quotes.findViewById(R.id.lsv_catitem), quote)
        return AppDriver.next(quotes)
    }

    /**
     * The about menu item is the one that opens favourites.
     */
    private fun openFavourites(main: MainActivity): FavActivity {
        AppDriver.clickMenu(main, R.id.about)
        return AppDriver.next(main)
    }

    private fun text(quote: QuoteActivity) = quote.findViewById<TextView>(R.id.tv_quote_detail).text.toString()

    /**
     * Clicks by id, then idles the main looper so the click's posted work and any start request
     * have run before the test reads them.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppDriver.idle()
    }

    @Test
    fun nextAndPreviousStayInsideTheCategoryAndSaveThePosition() {
        val quote = openQuote(AppDriver.launch() as MainActivity, 0, 0)
        assertEquals("The unexamined life is not worth living. - Socrates", text(quote))
        // Previous on the first quote stays put, and the saved position is still 0.
        click(quote, R.id.btn_previous)
        assertEquals(0, app.getLastPosition())
        // Four nexts from 0 end at 3, not 4 or 0, so next stops at this category's last quote
        // instead of wrapping.
        repeat(4) { click(quote, R.id.btn_next) }
        assertEquals("To err is human, to forgive divine. - Alexander Pope", text(quote))
        assertEquals(3, app.getLastPosition())
        click(quote, R.id.btn_previous)
        // Previous moves back one place, and the saved position moves with it, from 3 to 2.
        assertEquals(2, app.getLastPosition())
        assertEquals("The fool doth think he is wise, but the wise man knows himself to be a fool. - William Shakespeare", text(quote))
    }

    @Test
    fun favouritesShowOnFavouritesScreenOpenThereAndUnfavouriteRemovesThem() {
        val main = AppDriver.launch() as MainActivity
        val quote = openQuote(main, 0, 0)
        val first = text(quote)
        click(quote, R.id.btn_fav)
        click(quote, R.id.btn_next)
        val second = text(quote)
        click(quote, R.id.btn_fav)
        // The inner back closes the quote and restarts the category screen, and the outer one
        // closes that and restarts main before its menu is clicked.
        AppDriver.back(AppDriver.back(quote))
        val favourites = openFavourites(main)
        val list = favourites.findViewById<ListView>(R.id.lsv_favorite)
        // Favourites are listed in the order they were added.
        assertEquals(listOf(first, second), AppDriver.rows(list))
        AppDriver.tap(list, 0)
        val again = AppDriver.next<QuoteActivity>(favourites)
        assertEquals(first, text(again))
        click(again, R.id.btn_fav)
        AppDriver.back(again)
        // After the unfavourite, back restarts favourites, and the same ListView then holds only
        // the second quote.
        assertEquals(listOf(second), AppDriver.rows(list))
    }

    @Test
    fun favouritesScreenShowsItsEmptyMessageAndSearchNarrowsIt() {
        val main = AppDriver.launch() as MainActivity
        val empty = openFavourites(main)
        // textView1 is visible while there are no favourites; at 464 it is INVISIBLE, not GONE,
        // once two exist.
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.textView1).visibility)
        AppDriver.back(empty)
        val quote = openQuote(main, 2, 0)
        click(quote, R.id.btn_fav)
        click(quote, R.id.btn_next)
        click(quote, R.id.btn_fav)
        AppDriver.back(AppDriver.back(quote))
        val favourites = openFavourites(main)
        val list = favourites.findViewById<ListView>(R.id.lsv_favorite)
        assertEquals(View.INVISIBLE, favourites.findViewById<View>(R.id.textView1).visibility)
        assertEquals(2, list.adapter.count)
        // Upper-case FRANKLIN narrows the two favourites to one, and position 0 of the narrowed
        // list opens it.
        AppDriver.search(favourites, "FRANKLIN")
        val franklin = "Well done is better than well said. - Benjamin Franklin"
        assertEquals(listOf(franklin), AppDriver.rows(list))
        AppDriver.tap(list, 0)
        assertEquals(franklin, text(AppDriver.next(favourites)))
    }

    @Test
    fun shareSendsTheQuoteText() {
        // Category 3, quote 1: share starts a chooser that wraps an ACTION_SEND carrying the quote
        // text.
        val quote = openQuote(AppDriver.launch() as MainActivity, 3, 1)
        click(quote, R.id.btn_share)
        val chooser = shadowOf(quote).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("The only way to have a friend is to be one. - Ralph Waldo Emerson", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
