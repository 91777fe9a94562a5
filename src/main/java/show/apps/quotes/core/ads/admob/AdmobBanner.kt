/*
 * Creates a fresh AdMob banner view on every load call, puts it in the given container after
 * removing whatever was there, and starts the request. The last banner is kept in adView so
 * destroy can release it, and AdListener results are passed on to the BannerAdmobControl given to
 * load.
 */
package show.apps.quotes.core.ads.admob

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

/**
 * Loads the AdMob banner into the container it is given. Success or failure is forwarded to the
 * caller through BannerAdmobControl.
 */
object AdmobBanner {

    private const val logRef = "@!AdmobBanner ->"

    private var bannerAdmobID = "YOUR_ADMOB_BANNER_AD_UNIT_ID"

    private var adView: AdView? = null

    fun load(activity: Activity, bannerView: FrameLayout, bannerControl: BannerAdmobControl) {
        val banner = AdView(activity)
        banner.setAdUnitId(bannerAdmobID)
        banner.setAdSize(AdSize.BANNER)
        banner.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                Timber.d("$logRef onAdLoaded()")
                bannerControl.onLoadedBannerAdmob()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Timber.d("$logRef onAdFailedToLoad(error: ${loadAdError.message})")
                bannerControl.onFailedBannerAdmob()
            }
        })
        // Clearing the container first keeps only one banner in it when load is called again.
        bannerView.removeAllViews()
        bannerView.addView(banner)
        // Storing the view before loadAd lets destroy release it even if no load result has
        // arrived yet.
        adView = banner
        banner.loadAd(AdRequest.Builder().build())
    }

    /**
     * Safe to call before any load.
     */
    fun destroy() {
        Timber.d("$logRef destroy()")
        adView?.destroy()
        // Clearing the reference makes a second destroy do nothing until load creates another
        // banner.
        adView = null
    }

    interface BannerAdmobControl {
        fun onLoadedBannerAdmob()
        fun onFailedBannerAdmob()
    }
}
