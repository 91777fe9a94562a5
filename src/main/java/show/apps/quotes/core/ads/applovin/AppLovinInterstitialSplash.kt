/*
 * Keeps one AppLovin MAX splash interstitial for the whole process: loadInterstitial loads it and
 * showInterstitial displays it. Load results go to the caller's load control and also set isReady,
 * which notifies the status listener. Show results go to the show control, and hiding or failing
 * to display sets isDismissed, which notifies the dismissed listener. Each listener slot holds one
 * listener, and setting a listener does not replay the current value, so set listeners before the
 * calls whose changes they must hear.
 */
package show.apps.quotes.core.ads.applovin

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import timber.log.Timber

/**
 * Holds one shared splash interstitial for the whole process. Each loadInterstitial call destroys
 * and replaces the previous instance.
 */
object AppLovinInterstitialSplash {

    private const val logRef = "@!AppLovin I-Splash2 ->"

    private var interAppLovinSplashID = "YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID"

    private var statusListener: InterAppLovinSplashStatusListener? = null

    fun setInterAppLovinSplashStatusListener(listener: InterAppLovinSplashStatusListener) {
        statusListener = listener
    }

    /**
     * Every assignment notifies the status listener, even when the value is unchanged;
     * showInterstitial checks the ad's own SDK isReady, not this field.
     */
    private var isReady = false
        set(value) {
            field = value
            statusListener?.onInterAppLovinSplashStatusChanged(value)
        }

    interface InterAppLovinSplashStatusListener {
        fun onInterAppLovinSplashStatusChanged(isReady: Boolean)
    }


    private var dismissedListener: InterAppLovinDismissedListener? = null

    fun setInterAppLovinDismissedListener(listener: InterAppLovinDismissedListener) {
        dismissedListener = listener
    }

    /**
     * Set to true both when the ad is hidden and when it fails to display, so the dismissed
     * listener gets true either way; no shown code sets it back to false.
     */
    private var isDismissed = false
        set(value) {
            field = value
            dismissedListener?.onInterAppLovinDismissed(value)
        }

    interface InterAppLovinDismissedListener {
        fun onInterAppLovinDismissed(isSafe: Boolean)
    }

    /**
     * Guards every access to interAppLovinSplash, because reading that lateinit property before
     * the first load throws.
     */
    private var isInit = false

    internal lateinit var interAppLovinSplash: MaxInterstitialAd

    fun loadInterstitial(
        activity: Activity,
        interAppLovinSplashLoadControl: InterAppLovinSplashLoadControl
    ) {
        Timber.d("$logRef load()")
        if (isInit) interAppLovinSplash.destroy()
        interAppLovinSplash = MaxInterstitialAd(interAppLovinSplashID, activity)
        interAppLovinSplash.setListener(object : MaxAdListener {
            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoaded(ad: MaxAd) {
                Timber.d("$logRef onAdLoaded($ad | isReady = true)")
                // loaded() runs before isReady changes, so the load control is told before the
                // status listener.
                interAppLovinSplashLoadControl.loaded()
                isReady = true
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Timber.d("$logRef onAdLoadFailed($adUnitId | $error | isReady = false)")
                interAppLovinSplashLoadControl.failedToLoad()
                isReady = false
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        })
        Timber.d("$logRef load(${interAppLovinSplash.isReady})")
        interAppLovinSplash.loadAd()
        isInit = true
    }

    interface InterAppLovinSplashLoadControl {
        fun loaded()
        fun failedToLoad()
    }

    fun showInterstitial(interAppLovinSplashShowControl: InterAppLovinSplashShowControl) {
        Timber.d("$logRef show(${isInit && interAppLovinSplash.isReady}) | isInit? = $isInit")
        // The short-circuit on isInit avoids touching the lateinit ad before any load; when
        // nothing is ready, the call only logs and no show callback fires.
        if (isInit && interAppLovinSplash.isReady) {
            // This replaces the load listener, so after a show starts, the load control from
            // loadInterstitial no longer receives results.
            interAppLovinSplash.setListener(object : MaxAdListener {
                override fun onAdDisplayed(ad: MaxAd) {
                    Timber.d("$logRef onAdDisplayed($ad)")
                    interAppLovinSplashShowControl.showed()
                }

                override fun onAdHidden(ad: MaxAd) {
                    Timber.d("$logRef onAdHidden($ad)")
                    isDismissed = true
                    interAppLovinSplashShowControl.dismissed()
                }

                override fun onAdClicked(ad: MaxAd) {}
                // If the ad reports a new load while this listener is attached, it is shown at
                // once.
                override fun onAdLoaded(ad: MaxAd) {
                    interAppLovinSplash.showAd()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    Timber.d("$logRef onAdLoadFailed($adUnitId | $error)")
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    Timber.d("$logRef onAdDisplayFailed($ad | $error)")
                    isDismissed = true
                    interAppLovinSplashShowControl.failedToShow()
                }
            })
            interAppLovinSplash.showAd()
        } else Timber.d("$logRef else in showInterstitial(${isInit && interAppLovinSplash.isReady}), nothing to show")
    }

    interface InterAppLovinSplashShowControl {
        fun showed()
        fun dismissed()
        fun failedToShow()
    }

    /**
     * Destroys the current ad only if loadInterstitial has created one; isInit is left unchanged.
     */
    fun destroy() {
        Timber.d("$logRef destroy()")
        if (isInit) interAppLovinSplash.destroy() else Timber.d("$logRef nothing to destroy()")
    }

}
