/*
 * Wraps the AdMob and AppLovin splash interstitials behind one class and relays their load and
 * show events to the caller. Each load or show method hands an anonymous listener to
 * AdmobInterstitialSplash or AppLovinInterstitialSplash. That listener logs every event and
 * forwards it to the matching control interface. Either control may be null, and then events for
 * that network are only logged. The destroy methods pass release requests straight to each
 * network's object, so the caller decides which network to free.
 */
package show.apps.quotes.ui.splash

import android.app.Activity
import android.content.Context
import show.apps.quotes.core.ads.admob.AdmobInterstitialSplash
import show.apps.quotes.core.ads.applovin.AppLovinInterstitialSplash
import show.apps.quotes.core.utils.Utils
import timber.log.Timber

/**
 * context is used only for the AdMob load. activity is used for the AdMob show and the AppLovin
 * load.
 */
class SplashAdsHelper(

    var context: Context,
    var activity: Activity,

    var adMobControl: AdMobControl?,
    var appLovinControl: AppLovinControl?,

)
{
    private val logRef = "@!SplashAdsHelper ->"

    /**
     * Each method mirrors one event of the AdMob load or show listeners below. Load reports loaded
     * or failed; show reports showed, failed or dismissed.
     */
    interface AdMobControl{
        fun adMobLoaded()
        fun adMobFailedToLoad()
        fun adMobShowed()
        fun adMobFailedToShow()
        fun adMobDismissed()
    }
    /**
     * The AppLovin counterpart of AdMobControl, with the same five events.
     */
    interface AppLovinControl{
        fun appLovinLoaded()
        fun appLovinfailedToLoad()
        fun appLovinshowed()
        fun appLovinfailedToShow()
        fun appLovindismissed()
    }

    /******************************************\
     ****************** AdMob *****************
    \******************************************/
    fun loadAdMobInterstitial(){
        Timber.d("$logRef loadAdMobInterstitial()")
        // Loading takes the context, while showing needs the activity.
        AdmobInterstitialSplash.loadInterstitial(context, object : AdmobInterstitialSplash.InterAdmobSplashLoadControl{
            override fun loaded() {
                Timber.d("$logRef loaded(Admob)")
                adMobControl?.adMobLoaded()
            }

            override fun failedToLoad() {
                Timber.d("$logRef failedToLoad(Admob)")
                adMobControl?.adMobFailedToLoad()
            }
        })

    }
    fun showAdmobInterstitial(){
        Timber.d("$logRef showAdmobInterstitial(Admob)")
        // Utils.muteVolume(0) runs before the AdMob show; the AppLovin show path makes no such
        // call.
        Utils.muteVolume(0)
        AdmobInterstitialSplash.showInterstitial(activity, object : AdmobInterstitialSplash.InterAdmobSplashShowControl{
            override fun dismissed() {
                Timber.d("$logRef dismissed(Admob)")
                adMobControl?.adMobDismissed()
            }

            override fun showed() {
                Timber.d("$logRef showed(Admob)")
                adMobControl?.adMobShowed()
            }

            override fun failedToShow() {
                Timber.d("$logRef failedToShow(Admob)")
                adMobControl?.adMobFailedToShow()
            }
        })
    }
    /******************************************\
     *************** AppLovin *****************
    \******************************************/
    fun loadAppLovinInterstitial(){
        Timber.d("$logRef loadAppLovinInterstitial()")
        // Unlike the AdMob load, the AppLovin load takes the activity.
        AppLovinInterstitialSplash.loadInterstitial(activity, object : AppLovinInterstitialSplash.InterAppLovinSplashLoadControl{
            override fun loaded() {
                Timber.d("$logRef loaded(AppLovin)")
                appLovinControl?.appLovinLoaded()
            }

            override fun failedToLoad() {
                Timber.d("$logRef failedToLoad(AppLovin)")
                appLovinControl?.appLovinfailedToLoad()
            }
        })

    }
    fun showAppLovinInterstitial(){
        Timber.d("$logRef showAppLovinInterstitial()")
        // Only a listener is passed here, with no activity or context.
        AppLovinInterstitialSplash.showInterstitial(object : AppLovinInterstitialSplash.InterAppLovinSplashShowControl{
            override fun dismissed() {
                Timber.d("$logRef dismissed(AppLovin)")
                appLovinControl?.appLovindismissed()
            }

            override fun showed() {
                Timber.d("$logRef showed(AppLovin)")
                appLovinControl?.appLovinshowed()
            }

            override fun failedToShow() {
                Timber.d("$logRef failedToShow(AppLovin)")
                appLovinControl?.appLovinfailedToShow()
            }

        })
    }
    //Destroy
    fun destroyAppLovinInterstitial(){
        AppLovinInterstitialSplash.destroy()
    }
    fun destroyAdMobInterstitial(){
        AdmobInterstitialSplash.destroy()
    }
}
