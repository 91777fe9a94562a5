/*
 * Loads an AppLovin MAX banner into the main screen's binding and reports only whether loading
 * succeeded or failed. The default listener passes load results to the caller's
 * BannerAppLovinControl and ignores every other ad event.
 */
package show.apps.quotes.core.ads.applovin

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import show.apps.quotes.databinding.ActivityMainBinding
import timber.log.Timber

object AppLovinBannerMain {

    private const val logRef = "@!AppLovinBannerMain ->"

    private var bannerAppLovinID = "YOUR_APPLOVIN_BANNER_AD_UNIT_ID"

    /**
     * If a caller passes its own myListener, this method never calls bannerAppLovinControl itself.
     */
    fun load(
        context: Context, binding: ActivityMainBinding,
        bannerAppLovinControl: BannerAppLovinControl,
        myListener: MaxAdViewAdListener = object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                Timber.d("$logRef onAdLoaded($ad)")
                bannerAppLovinControl.onLoadedBannerAppLovin()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Timber.d("$logRef onAdLoadFailed(adUnitId: $adUnitId | error: $error)")
                bannerAppLovinControl.onFailedBannerAppLovin()
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdCollapsed(ad: MaxAd) {}
            override fun onAdExpanded(ad: MaxAd) {}
        }) {
        // Any exception thrown while setting up or loading the banner is only logged, so neither
        // control callback fires and the caller is not told.
        try {
            MaxAdView(bannerAppLovinID, context)
            val adView = binding.adViewContainerApplovin
            adView.apply { setListener(myListener); loadAd() }
        } catch (e: Exception) {
            Timber.d("$logRef Fail on load banner...")
        }
    }

    /**
     * The default listener calls exactly one of these methods for each load result.
     */
    interface BannerAppLovinControl {
        fun onLoadedBannerAppLovin()
        fun onFailedBannerAppLovin()
    }

}
