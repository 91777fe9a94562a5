/*
 * Starts AdMob and AppLovin banner loads for the main screen and forwards each loader's success or
 * failure to the AdMobControl and AppLovinControl interfaces declared below. The controls are
 * nullable vars, so a result that arrives while a control is null is dropped by the safe call.
 */
package show.apps.quotes.core.helpers

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import show.apps.quotes.core.ads.admob.AdmobBanner
import show.apps.quotes.core.ads.applovin.AppLovinBannerMain
import show.apps.quotes.databinding.ActivityMainBinding
import timber.log.Timber

@Suppress("unused")
class MainAdsHelper(
    val context: Context,
    private val binding: ActivityMainBinding,
    private val activity: Activity,
    private val bannerAdmobView: FrameLayout = binding.adViewContainerAdmob,
    var adMobControl: AdMobControl?,
    var appLovinControl: AppLovinControl?,
) {

    private val logRef = "@!MainAdsHelper ->"

    fun loadAdmobBanner() {
        // The AdMob banner is placed in bannerAdmobView, which defaults to the binding's AdMob
        // container.
        AdmobBanner.load(
            activity = activity,
            bannerView = bannerAdmobView,
            bannerControl = object : AdmobBanner.BannerAdmobControl {
                override fun onLoadedBannerAdmob() {
                    adMobControl?.adMobLoaded()
                }

                override fun onFailedBannerAdmob() {
                    adMobControl?.adMobFailed()
                }
            }
        )
    }

    fun loadAppLovinBanner() {
        Timber.d("$logRef loadAppLovinBanner(call)")
        // AppLovin is given the whole binding instead of one container view.
        AppLovinBannerMain.load(
            context = context,
            binding = binding,
            bannerAppLovinControl = object : AppLovinBannerMain.BannerAppLovinControl {
                override fun onLoadedBannerAppLovin() {
                    appLovinControl?.appLovinLoaded()
                }

                override fun onFailedBannerAppLovin() {
                    appLovinControl?.appLovinFailed()
                }
            }
        )
    }

    /**
     * Each interface carries just a loaded and a failed outcome; the ads controller implements
     * both.
     */
    interface AdMobControl {
        fun adMobLoaded()
        fun adMobFailed()
    }

    interface AppLovinControl {
        fun appLovinLoaded()
        fun appLovinFailed()
    }
}
