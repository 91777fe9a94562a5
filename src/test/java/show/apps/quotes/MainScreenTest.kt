/*
 * Checks the main screen that the launch ends on: category search and tap, the exit dialog on
 * back, the toolbar and privacy links, the review request and the two banner containers. Screens
 * open through AppDriver, and the next started Intent is read where no screen needs to run. After
 * each test, close uproots the log tree, closes every screen and resets the AdMob no-fill flag.
 */
package show.apps.quotes

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import show.apps.quotes.ui.main.CategoryActivity
import show.apps.quotes.ui.main.FavActivity
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val log = LogTree()

    @Before
    fun plant() = Timber.plant(log)

    @After
    fun close() {
        Timber.uproot(log)
        AppDriver.closeAll()
        MobileAds.setNoFill(false)
    }

    @Test
    fun searchNarrowsCategoriesAndTapOpensTheOneShown() {
        val main = AppDriver.launch()
        val list = main.findViewById<ListView>(R.id.lv_category)
        // Upper-case SUC still matches Success, and position 0 of the narrowed list is the one
        // tapped.
        AppDriver.search(main, "SUC")
        assertEquals(listOf("Success"), AppDriver.rows(list))
        AppDriver.tap(list, 0)
        val category = AppDriver.next<CategoryActivity>(main)
        // The category screen titles its toolbar with the name of the tapped category.
        assertEquals("Success", category.supportActionBar!!.title)
        // Main's list still filters after main has stopped: an empty query brings back all four
        // categories.
        AppDriver.search(main, "")
        assertEquals(4, list.adapter.count)
    }

    @Test
    fun backAsksBeforeExit() {
        val main = AppDriver.launch()
        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppDriver.idle()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun toolbarAboutOpensFavouritesAndPrivacyPolicyOpensTheBrowser() {
        val main = AppDriver.launch()
        AppDriver.clickMenu(main, R.id.about)
        // The about menu item opens FavActivity; the about screen is opened by about_app in
        // SettingsTest.
        assertTrue(AppDriver.next<FavActivity>(main) is FavActivity)
        // Main is stopped by now, but its view still takes the click, and the browser Intent is
        // read without starting it.
        main.findViewById<View>(R.id.iv_privacy_policy).performClick()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.app-policy.example/privacy/", browser.dataString)
    }

    @Test
    fun asksPlayForAReview() {
        AppDriver.launch()
        // No Play Store under Robolectric: the request is made and Play answers that it is missing.
        assertTrue(log.has("@!InAppReview -> requestReviewFlow failed"))
    }

    @Test
    fun bannerShowsAdmob() {
        val main = AppDriver.launch()
        val admob = main.findViewById<FrameLayout>(R.id.ad_view_container_admob)
        assertEquals(View.VISIBLE, admob.visibility)
        // The AdMob banner view sits as the container's first child.
        assertTrue(admob.getChildAt(0) is AdView)
        assertEquals(View.GONE, main.findViewById<MaxAdView>(R.id.ad_view_container_applovin).visibility)
    }

    @Test
    fun bannerShowsAppLovinWhenAdmobFails() {
        // This is set before the launch, so main's first AdMob banner load fails and only the
        // AppLovin container shows.
        MobileAds.setNoFill(true)
        val main = AppDriver.launch()
        assertEquals(View.GONE, main.findViewById<FrameLayout>(R.id.ad_view_container_admob).visibility)
        assertEquals(View.VISIBLE, main.findViewById<MaxAdView>(R.id.ad_view_container_applovin).visibility)
    }
}
