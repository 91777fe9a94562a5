/*
 * Drives the category screen, reached by tapping a row on the launched main screen, and checks its
 * quote list, search, toolbar items, taps into QuoteActivity and the banner fallback. Rows are the
 * adapter's TextView texts, read through AppDriver.rows. After each test, close runs closeAll and
 * resets the AdMob no-fill flag, so the next test starts from a fresh launch.
 */
package show.apps.quotes

import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import show.apps.quotes.ui.main.CategoryActivity
import show.apps.quotes.ui.main.QuoteActivity

@RunWith(RobolectricTestRunner::class)
class CategoryTest {

    @After
    fun close() {
        AppDriver.closeAll()
        // setNoFill is called on the class, so the flag would outlive this test unless it is reset
        // here.
        MobileAds.setNoFill(false)
    }

    private fun openCategory(position: Int): CategoryActivity {
        val main = AppDriver.launch()
        AppDriver.tap(main.findViewById(R.id.lv_category), position)
        // next starts whatever the tap launched and stops main, which stays in AppDriver's map so
        // that back can restart it.
        return AppDriver.next(main)
    }

    private fun quotes(category: CategoryActivity) = category.findViewById<ListView>(R.id.lsv_catitem)

    private fun shown(quote: QuoteActivity) = quote.findViewById<TextView>(R.id.tv_quote_detail).text.toString()

    @Test
    fun categoryListsItsQuotesAndSearchNarrowsThem() {
        val category = openCategory(1)
        val rows = AppDriver.rows(quotes(category))
        assertEquals(4, rows.size)
        assertEquals("Life is like riding a bicycle. To keep your balance you must keep moving. - Albert Einstein", rows[0])
        AppDriver.search(category, "thoreau")
        // Search leaves only row 3 of the four, and the tap at position 0 below opens that quote,
        // so positions follow the narrowed list, not the full one.
        assertEquals(listOf(rows[3]), AppDriver.rows(quotes(category)))
        AppDriver.tap(quotes(category), 0)
        assertEquals(rows[3], shown(AppDriver.next(category)))
        // An empty query brings back all four rows in their first order.
        AppDriver.search(category, "")
        assertEquals(rows, AppDriver.rows(quotes(category)))
    }

    @Test
    fun tapOpensThatQuote() {
        val category = openCategory(0)
        AppDriver.tap(quotes(category), 2)
        assertEquals(AppDriver.rows(quotes(category))[2], shown(AppDriver.next(category)))
    }

    @Test
    fun toolbarFavOpensTheTopRowShown() {
        val category = openCategory(1)
        val rows = AppDriver.rows(quotes(category))
        AppDriver.tap(quotes(category), 0)
        // Going back restarts the category screen through foreground, so the search and menu click
        // below run on a resumed screen.
        AppDriver.back(AppDriver.next<QuoteActivity>(category))
        // A touch selects no row: the top row shown opens, here the one that the search left.
        AppDriver.search(category, "thoreau")
        AppDriver.clickMenu(category, R.id.fav)
        assertEquals(rows[3], shown(AppDriver.next(category)))
    }

    @Test
    fun categoryWithNoQuotesTakesSearchAndToolbarAndOpensNothing() {
        // Started directly with a null Intent, skipping the main screen, so nothing names a
        // category; the test only expects search and share to start no activity.
        val category = AppDriver.start(CategoryActivity::class.java, null)
        AppDriver.search(category, "a")
        AppDriver.clickMenu(category, R.id.share)
        assertNull(shadowOf(category).nextStartedActivity)
    }

    @Test
    fun bannerShowsAppLovinWhenAdmobFails() {
        // This is set before the launch, so the banner's first AdMob load already fails.
        MobileAds.setNoFill(true)
        val category = openCategory(0)
        assertEquals(View.GONE, category.findViewById<FrameLayout>(R.id.ad_view_container_admob).visibility)
        assertEquals(View.VISIBLE, category.findViewById<MaxAdView>(R.id.ad_view_container_applovin).visibility)
    }
}
