/*
 * Starts AdMob and AppLovin banner loads for the category screen and turns each loader's callbacks
 * into calls on the AdMobControl and AppLovinControl interfaces declared below. Both controls are
 * nullable vars, so the safe call drops any result that arrives while its control is null.
 */
package show.apps.quotes.core.helpers

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import show.apps.quotes.core.ads.admob.AdmobBanner
import show.apps.quotes.core.ads.applovin.AppLovinBannerCategory
import show.apps.quotes.databinding.ActivityCategoryBinding
import timber.log.Timber

@Suppress("unused")
class CategoryAdsHelper(
    val context: Context,
    private val binding: ActivityCategoryBinding,
    private val activity: Activity,
    private val bannerAdmobView: FrameLayout = binding.adViewContainerAdmob,
    var adMobControl: AdMobControl?,
    var appLovinControl: AppLovinControl?,
) {

    private val logRef = "@!CategoryAdsHelper ->"

    fun loadAdmobBanner() {
        // The AdMob banner goes into bannerAdmobView, which defaults to the binding's AdMob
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
        // AppLovin receives the whole binding rather than a single container view.
        AppLovinBannerCategory.load(
            context = context,
            binding = binding,
            bannerAppLovinControl = object : AppLovinBannerCategory.BannerAppLovinControl {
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
     * Only two outcomes are forwarded, loaded or failed; the ads controller implements both
     * interfaces.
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
