/*
 * Runs the splash ad sequence: a consent update, a consent form if one is required, then an AdMob
 * interstitial and, if that fails to load, an AppLovin one, both through SplashAdsHelper. Consent
 * that forbids ads, a failure to show, an AppLovin load failure and a dismissal all end in
 * startMain, which opens MainActivity, finishes the splash activity and tells the static listener.
 * The class passes itself to SplashAdsHelper as both control callbacks, so helper results come
 * back into the methods below.
 */
package show.apps.quotes.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import show.apps.quotes.databinding.ActivitySplashBinding
import show.apps.quotes.ui.main.MainActivity
import timber.log.Timber

/**
 * The splash screen's ads: consent first, then the AdMob interstitial, with the AppLovin one as
 * fallback. MainActivity opens once the ad is gone or none could be shown.
 */
class SplashFeatures(
    val context: Context,
    private val activity: Activity,
    private val binding: ActivitySplashBinding
) : SplashAdsHelper.AdMobControl, SplashAdsHelper.AppLovinControl {

    private val logRef = "@!SplashFeatures ->"

    private val splashAdsHelper = SplashAdsHelper(context, activity, this, this)

    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    fun startWithConsent() {
        Timber.d("$logRef startWithConsent()")
        // Both the success and the error callback go on to loadAdsIfAllowed, so a failed consent
        // update never stops the splash.
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                // The form is shown only when consent requires it, and this callback runs whether
                // or not the form reported an error.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    Timber.d("$logRef consent form done (error: ${formError?.message})")
                    loadAdsIfAllowed()
                }
            },
            { formError ->
                Timber.d("$logRef consent update failed (error: ${formError.message})")
                loadAdsIfAllowed()
            }
        )
    }

    private fun loadAdsIfAllowed() {
        // canRequestAds reflects the stored consent, so when ads are not allowed the splash goes
        // straight to MainActivity.
        if (consentInformation.canRequestAds()) {
            splashAdsHelper.loadAdMobInterstitial()
        } else {
            startMain()
        }
    }

    private fun startMain() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
        // The static listener is told after finish is called, and every call from this class
        // passes true.
        setStartMainFeatures(true)
    }

    fun onDestroy() {
        // Both interstitials are released whichever network was used, since either may have been
        // loaded.
        splashAdsHelper.destroyAdMobInterstitial()
        splashAdsHelper.destroyAppLovinInterstitial()
    }

    /** AdMobControl **/
    override fun adMobLoaded() {
        splashAdsHelper.showAdmobInterstitial()
    }

    override fun adMobFailedToLoad() {
        // AppLovin is tried only after AdMob fails to load, not after AdMob fails to show.
        splashAdsHelper.loadAppLovinInterstitial()
    }

    override fun adMobShowed() {
        Timber.d("$logRef adMobShowed()")
    }

    override fun adMobFailedToShow() {
        startMain()
    }

    override fun adMobDismissed() {
        startMain()
    }

    /** AppLovinControl **/
    override fun appLovinLoaded() {
        splashAdsHelper.showAppLovinInterstitial()
    }

    override fun appLovinfailedToLoad() {
        startMain()
    }

    override fun appLovinshowed() {
        Timber.d("$logRef appLovinshowed()")
    }

    override fun appLovinfailedToShow() {
        startMain()
    }

    override fun appLovindismissed() {
        startMain()
    }

    companion object {

        /**
         * Held in the companion, so one listener is shared by all instances and stays referenced
         * after the splash has finished.
         */
        private var startMainFeaturesListener: StartMainFeaturesListener? = null

        fun setStartMainFeaturesListener(listener: StartMainFeaturesListener) {
            startMainFeaturesListener = listener
        }

        private fun setStartMainFeatures(value: Boolean) {
            startMainFeaturesListener?.onStartMainFeatures(value)
        }
    }

    interface StartMainFeaturesListener {
        fun onStartMainFeatures(isSafe: Boolean)
    }
}
