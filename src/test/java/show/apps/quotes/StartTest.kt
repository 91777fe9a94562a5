/*
 * Checks what the splash does at launch, by launch count, ad fill and network: which screen it
 * ends on, which interstitial callbacks are logged and what happens to the music volume.
 * launchedBefore raises the saved open count before the launch. The no-fill flags of both ad SDKs
 * are set per test and reset in reset, along with the log tree and AppDriver's screens. Two of the
 * tests read the music stream volume around the launch.
 */
package show.apps.quotes

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import androidx.startup.InitializationProvider
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import show.apps.quotes.core.utils.PreferenceHelper
import show.apps.quotes.ui.main.MainActivity
import show.apps.quotes.ui.splash.Splash
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val log = LogTree()

    @Before
    fun plant() = Timber.plant(log)

    @After
    fun reset() {
        Timber.uproot(log)
        AppDriver.closeAll()
        MobileAds.setNoFill(false)
        AppLovinSdk.setNoFill(false)
    }

    /** The launches before this one: MainApplication counted this one already. */
    private fun launchedBefore(times: Int) = repeat(times) { PreferenceHelper(app).incrementOpenCount() }

    /**
     * The music stream volume, read to see whether the splash's ad path changes it.
     */
    private fun musicVolume() = (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        .getStreamVolume(AudioManager.STREAM_MUSIC)

    @Test
    fun firstLaunchEndsOnMainActivityListingCategories() {
        val main = AppDriver.launch()
        val names = AppDriver.rows(main.findViewById(R.id.lv_category))
        println("Screen: ${main.javaClass.simpleName}, categories: ${names.joinToString()}")
        assertTrue(main is MainActivity)
        assertEquals(listOf("Wisdom", "Life", "Success", "Friendship"), names)
        // MainApplication counts this launch, so the first launch reads 1.
        assertEquals(1, PreferenceHelper(app).openCount)
        // On the first launch, no splash ad helper logs at all.
        assertFalse(log.has("@!SplashAdsHelper ->"))
    }

    @Test
    fun onlineFourthLaunchShowsAdmobInterstitialThenMain() {
        // Three earlier launches make this the fourth, and online it shows the AdMob interstitial
        // and closes it before main.
        launchedBefore(3)
        assertTrue(AppDriver.launch() is MainActivity)
        assertTrue(log.has("@!Admob I-Splash -> onAdShowedFullScreenContent()"))
        assertTrue(log.has("@!Admob I-Splash -> onAdDismissedFullScreenContent()"))
        assertFalse(log.has("AppLovin I-Splash2 -> onAdDisplayed"))
        // The ad path leaves music at 0, while offlineGoesStraightToMain expects the volume
        // unchanged.
        assertEquals(0, musicVolume())
    }

    @Test
    fun admobNoFillFallsBackToAppLovinInterstitial() {
        launchedBefore(3)
        // With AdMob failing, the AppLovin interstitial is displayed and hidden instead.
        MobileAds.setNoFill(true)
        assertTrue(AppDriver.launch() is MainActivity)
        assertTrue(log.has("@!AppLovin I-Splash2 -> onAdDisplayed"))
        assertTrue(log.has("@!AppLovin I-Splash2 -> onAdHidden"))
        assertFalse(log.has("@!Admob I-Splash -> onAdShowedFullScreenContent()"))
    }

    @Test
    fun bothNoFillStillOpensMain() {
        launchedBefore(3)
        MobileAds.setNoFill(true)
        AppLovinSdk.setNoFill(true)
        // Not MainActivity itself: its banners retry AdMob and AppLovin for as long as both fail.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "show.apps.quotes.androidx-startup")
        // start idles, so both failed loads and the splash's move on have run before the checks.
        val splash = AppDriver.start(Splash::class.java, null)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The splash asks for MainActivity and finishes itself even when no interstitial loaded.
        assertTrue(splash.isFinishing)
        assertTrue(log.has("@!AppLovin I-Splash2 -> onAdLoadFailed"))
    }

    @Test
    fun offlineGoesStraightToMain() {
        launchedBefore(3)
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val volume = musicVolume()
        assertTrue(AppDriver.launch() is MainActivity)
        assertFalse(log.has("@!SplashAdsHelper ->"))
        assertEquals(volume, musicVolume())
    }
}
