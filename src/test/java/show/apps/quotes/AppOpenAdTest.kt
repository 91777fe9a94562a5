/*
 * Checks when the app-open ad loads and shows, judged only by the Timber lines that LogTree
 * captures. Each test launches through AppDriver, stops every screen with background, and then
 * restarts the launched screen with foreground. close uproots the tree and calls closeAll, so the
 * next test starts with an empty log and a fresh process state.
 */
package show.apps.quotes

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import show.apps.quotes.core.utils.PreferenceHelper
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val log = LogTree()
    private val shown = "@!MainApp -> onAdShowedFullScreenContent()"

    @Before
    fun plant() = Timber.plant(log)

    @After
    fun close() {
        Timber.uproot(log)
        AppDriver.closeAll()
    }

    @Test
    fun firstLaunchShowsNoAppOpenAd() {
        val main = AppDriver.launch()
        AppDriver.background()
        AppDriver.foreground(main)
        assertFalse(log.has("onAdLoaded(ad:"))
        assertFalse(log.has(shown))
    }

    @Test
    fun secondLaunchShowsAppOpenAdOnReturnWhileSafe() {
        // This counts one launch before this one, so the launch below is the second;
        // firstLaunchShowsNoAppOpenAd skips this and expects no ad to even load.
        PreferenceHelper(app).incrementOpenCount()
        val main = AppDriver.launch()
        assertFalse(log.has(shown))
        AppDriver.background()
        AppDriver.foreground(main)
        assertTrue(log.has(shown))
    }

    @Test
    fun noAppOpenAdWhileNotSafe() {
        PreferenceHelper(app).incrementOpenCount()
        val main = AppDriver.launch()
        // The splash interstitial tells the app while it shows.
        app.onInterAdMobDismissed(false)
        AppDriver.background()
        AppDriver.foreground(main)
        // The ad still loads here, so the flag set above blocks only the showing, not the loading.
        assertTrue(log.has("onAdLoaded(ad:"))
        assertFalse(log.has(shown))
    }
}
