/*
 * Loads an AdMob full-screen interstitial, stores it in interAdmobSplash, and shows it later over
 * a given activity. Callers call loadInterstitial, wait for loaded() on their load control, then
 * call showInterstitial; each step reports through its own callback interface. The stored ad is
 * cleared when it is dismissed, fails to show, fails to load or destroy is called, so a later
 * showInterstitial finds nothing until another load succeeds. isDismissed reports show state to a
 * single dismissed listener.
 */
package show.apps.quotes.core.ads.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import timber.log.Timber

/**
 * Holds one shared AdMob splash interstitial for the whole process. Each loadInterstitial call
 * replaces the previous ad.
 */
object AdmobInterstitialSplash {

    private const val logRef = "@!Admob I-Splash ->"

    private var interAdmobSplashID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"

    /**
     * Only one listener is held; setting another replaces the first, and it stays referenced by
     * this object until replaced.
     */
    private var dismissedListener: InterAdMobDismissedListener? = null

    fun setInterAdMobDismissedListener(listener: InterAdMobDismissedListener) {
        dismissedListener = listener
    }

    /**
     * False while the interstitial shows, true once it is dismissed or fails to show; every
     * assignment is forwarded to dismissedListener.
     */
    private var isDismissed = false
        set(value) {
            field = value
            // The listener is called on every assignment, even when the value is the same as
            // before.
            dismissedListener?.onInterAdMobDismissed(value)
        }

    interface InterAdMobDismissedListener {
        fun onInterAdMobDismissed(isSafe: Boolean)
    }

    private var interAdmobSplash: InterstitialAd? = null

    fun loadInterstitial(context: Context, interAdmobSplashLoadControl: InterAdmobSplashLoadControl) {
        Timber.d("$logRef load()")
        InterstitialAd.load(context, interAdmobSplashID, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    Timber.d("$logRef onAdLoaded()")
                    // A new ad overwrites any earlier one that was loaded but not yet shown.
                    interAdmobSplash = ad
                    interAdmobSplashLoadControl.loaded()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Timber.d("$logRef onAdFailedToLoad(${loadAdError.message})")
                    // Clearing on failure means showInterstitial only logs instead of showing an
                    // older ad.
                    interAdmobSplash = null
                    interAdmobSplashLoadControl.failedToLoad()
                }
            })
    }

    interface InterAdmobSplashLoadControl {
        fun loaded()
        fun failedToLoad()
    }

    /**
     * Shows only a loaded ad; otherwise it just logs, and no show control callback fires.
     */
    fun showInterstitial(activity: Activity, interAdmobSplashShowControl: InterAdmobSplashShowControl) {
        // The elvis return exits with Timber.d's Unit result, so no callback is set and nothing is
        // shown.
        val ad = interAdmobSplash ?: return Timber.d("$logRef nothing to show")
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Timber.d("$logRef onAdShowedFullScreenContent()")
                // Set to false before showed() runs, so the dismissed listener hears the ad is on
                // screen first.
                isDismissed = false
                interAdmobSplashShowControl.showed()
            }

            override fun onAdDismissedFullScreenContent() {
                Timber.d("$logRef onAdDismissedFullScreenContent()")
                // The ad is dropped before dismissed() runs, so a control that loads again from
                // that callback starts with no stale ad.
                interAdmobSplash = null
                isDismissed = true
                interAdmobSplashShowControl.dismissed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Timber.d("$logRef onAdFailedToShowFullScreenContent(${adError.message})")
                interAdmobSplash = null
                isDismissed = true
                interAdmobSplashShowControl.failedToShow()
            }
        }
        // The callback is attached before show, so no event from this show is missed.
        ad.show(activity)
    }

    interface InterAdmobSplashShowControl {
        fun showed()
        fun dismissed()
        fun failedToShow()
    }

    /**
     * Safe to call before any load.
     */
    fun destroy() {
        Timber.d("$logRef destroy()")
        // Only the ad reference is dropped; the dismissed listener and isDismissed keep their
        // values.
        interAdmobSplash = null
    }
}
