/*
 * Picks the banner for the main screen: it tries AdMob first and falls back to AppLovin.
 * loadBanners asks MainAdsHelper for an AdMob banner, and the results arrive through the callbacks
 * implemented here. When AdMob fails, adMobBannerHasFailed is set and an AppLovin load begins. An
 * AppLovin success shows its container and destroys the AdMob banner, while an AppLovin failure
 * restarts from loadBanners.
 */
package show.apps.quotes.core.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import show.apps.quotes.core.ads.admob.AdmobBanner
import show.apps.quotes.databinding.ActivityMainBinding
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
class MainAdsController(
    val context: Context,
    activity: Activity,
    private val binding: ActivityMainBinding,
    admobContainer: FrameLayout = binding.adViewContainerAdmob,
) : MainAdsHelper.AppLovinControl, MainAdsHelper.AdMobControl {

    private val logRef = "@!MainAdsController ->"
    /**
     * This object is passed for both callback parameters, so every load result returns here.
     */
    private val mainAdsHelper = MainAdsHelper(context,binding,activity,admobContainer,this,this)
    private var admob = false // only admob
    private var appLovin = false // only appLovin
    private val admobFallback = true // admob fallback applovin
    /**
     * adMobFailed sets this flag and adMobLoaded clears it; the AppLovin callbacks act only while
     * it is true.
     */
    private var adMobBannerHasFailed = false

    /**
     * With admob and appLovin false and admobFallback true as initialized, the second branch is
     * taken, so AdMob is always requested first.
     */
    fun loadBanners() {
        if (admob) {
            mainAdsHelper.loadAdmobBanner()
            // admob fallback applovin
        } else if (admobFallback) {
            mainAdsHelper.loadAdmobBanner()
            // applovin
        } else if (appLovin) {
            mainAdsHelper.loadAppLovinBanner()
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
            mainAdsHelper.loadAppLovinBanner()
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
        // Example: AdMob fails, so the flag is set, and then AppLovin also fails, so AdMob is
        // requested again; if the flag is false, the failure is only logged.
        if (admobFallback and adMobBannerHasFailed) {
            Timber.d("$logRef appLovinFailed() -> is admobFallBack, try admob again...")
            loadBanners()
        } else {
            Timber.d("$logRef appLovinFailed() -> is appLovin, nothing to do...")
        }
    }
}
