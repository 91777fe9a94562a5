/*
 * Chooses which banner the category screen shows: AdMob first, and AppLovin if AdMob fails.
 * loadBanners starts an AdMob load through CategoryAdsHelper, and the results come back through
 * the callbacks below. An AdMob failure sets adMobBannerHasFailed and starts an AppLovin load. If
 * AppLovin then succeeds, its container is shown and the AdMob banner is destroyed; if it fails,
 * the sequence starts again from loadBanners.
 */
package show.apps.quotes.core.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import show.apps.quotes.core.ads.admob.AdmobBanner
import show.apps.quotes.databinding.ActivityCategoryBinding
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
class CategoryAdsController(
    val context: Context,
    activity: Activity,
    private val binding: ActivityCategoryBinding,
    admobContainer: FrameLayout = binding.adViewContainerAdmob,
) : CategoryAdsHelper.AppLovinControl, CategoryAdsHelper.AdMobControl {

    private val logRef = "@!CategoryAdsController ->"

    /**
     * Passes itself as both callback targets, so AdMob and AppLovin results both return to this
     * object.
     */
    private val categoryAdsHelper = CategoryAdsHelper(context,binding,activity,admobContainer,this,this)
    private var admob = false // only admob
    private var appLovin = false // only appLovin
    private val admobFallback = true // admob fallback applovin
    /**
     * Set by adMobFailed and cleared by adMobLoaded; the AppLovin callbacks switch containers or
     * retry only while it is true.
     */
    private var adMobBannerHasFailed = false

    /**
     * As initialized, admob and appLovin are false and admobFallback is true, so the second branch
     * runs and AdMob is always tried first.
     */
    fun loadBanners() {
        if (admob) {
            categoryAdsHelper.loadAdmobBanner()
            // admob fallback applovin
        } else if (admobFallback) {
            categoryAdsHelper.loadAdmobBanner()
            // applovin
        } else if (appLovin) {
            categoryAdsHelper.loadAppLovinBanner()
        }
    }

    private fun isAdMob() {
        binding.adViewContainerAdmob.visibility = VISIBLE
        binding.adViewContainerApplovin.visibility = GONE
    }

    private fun isAppLovin() {
        binding.adViewContainerAdmob.visibility = GONE
        binding.adViewContainerApplovin.visibility = VISIBLE
    }

    /** AdMobControl **/
    override fun adMobLoaded() {
        adMobBannerHasFailed = false
        Timber.d("$logRef adMobLoaded()")
        if (admobFallback or admob) {
            isAdMob()
        }
    }

    override fun adMobFailed() {
        adMobBannerHasFailed = true
        Timber.d("$logRef adMobFailed()")
        if (admobFallback) {
            categoryAdsHelper.loadAppLovinBanner()
        }
    }

    /** AppLovinControl **/
    override fun appLovinLoaded() {
        Timber.d("$logRef appLovinLoaded(response)")
        if (admobFallback and adMobBannerHasFailed) {
            isAppLovin()
            AdmobBanner.destroy()
        }
        if (appLovin) {
            isAppLovin()
        }
    }

    override fun appLovinFailed() {
        Timber.d("$logRef appLovinFailed(response)")
        // Example: AdMob fails, so the flag is true, and then AppLovin fails, so loadBanners
        // requests AdMob again; with the flag false, only a log line is written.
        if (admobFallback and adMobBannerHasFailed) {
            Timber.d("$logRef appLovinFailed() -> is admobFallBack, try admob again...")
            loadBanners()
        } else {
            Timber.d("$logRef appLovinFailed() -> is appLovin, nothing to do...")
        }
    }
}
