/*
 * Serves as the process-wide Application. On creation it starts Firebase, logging and the ad SDKs,
 * increments a launch counter and registers itself for activity and process lifecycle events. One
 * isSafeToShow flag is written by three splash callbacks and read by the inner AppOpenAdManager.
 * That manager loads a single app open ad, keeps it for up to four hours and shows it over the
 * most recently started activity when the app returns to the foreground. A companion object
 * exposes the instance set in onCreate, and a lazily opened preferences file stores three integer
 * settings.
 */
package show.apps.quotes

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Region
import android.media.AudioManager
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.FirebaseApp

import java.util.Date

import show.apps.quotes.core.ads.admob.AdmobInterstitialSplash
import show.apps.quotes.core.utils.PreferenceHelper
import show.apps.quotes.ui.splash.Splash
import show.apps.quotes.ui.splash.SplashFeatures

import timber.log.Timber

/**
 * Implements the splash listener interfaces so the static setters in the init block can hand this
 * same object to each splash class.
 */
class MainApplication : MultiDexApplication(),
    Application.ActivityLifecycleCallbacks,
    LifecycleObserver,
    AdmobInterstitialSplash.InterAdMobDismissedListener,
    Splash.StartMainListener,
    SplashFeatures.StartMainFeaturesListener, WindowManager  {



    // SplashFeatures Callers
    override fun onStartMainFeatures(isSafe: Boolean) {
        Timber.d("@!MainApp -> onStartMainFeatures(safe? $isSafeToShow / before)")
        // All three callbacks overwrite this one flag, so whichever splash path reports last
        // decides whether a loaded app open ad may be shown; the log just before prints the old
        // value.
        isSafeToShow = isSafe
        Timber.d("@!MainApp -> onStartMainFeatures(safe? $isSafeToShow / after)")
    }

    /*___________________________________________________________________________________________*/
    /*                         AppOpenContact between Activities                                 */
    /*___________________________________________________________________________________________*/
    /**
     *  implements the listeners:
     *      - AdmobInterstitialSplash.InterAdMobDismissedListener
     *      - Splash.StartMainListener
     *      - SplashFeatures.StartMainFeaturesListener
     *
     *  [isSafeToShow] is SET through these callbacks...
     *  and then USED by [AppOpenAdManager.showAdIfAvailable]
     *
     *   @SEE the listener registration in the init block
     */
    // InterAdMobDismissed Callers
    override fun onInterAdMobDismissed(isSafe: Boolean) {
        Timber.d("@!MainApp -> onInterAdMobDismissed(safe? $isSafeToShow / before)")
        // Called when the splash interstitial is dismissed; it writes the same shared flag as
        // onStartMain and onStartMainFeatures.
        isSafeToShow = isSafe
        Timber.d("@!MainApp -> onInterAdMobDismissed(safe? $isSafeToShow / after)")
    }



    // Splash Caller
    override fun onStartMain(isSafe: Boolean) {
        Timber.d("@!MainApp -> onStartMain(safe? $isSafeToShow / before)")
        isSafeToShow = isSafe
        Timber.d("@!MainApp -> onStartMain(safe? $isSafeToShow / after)")
    }


    /**
     * With admob and appLovin false and admobFallback true, initAdsNetwork takes its second branch
     * and starts both SDKs, and logTheNetwork returns "Admob with Fallback".
     */
    private val admobFallback = true
    private var admob = false
    private var appLovin = false

    /**INITS CALLS**/
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // Registering here lets onActivityStarted track currentActivity from the very first
        // activity onward.
        this.registerActivityLifecycleCallbacks(this)
        // Publishes this instance for the companion accessors, which throw IllegalStateException
        // if called before this assignment.
        instanceOrNull = this
        // The count stored here is what loadAd and showAdIfAvailable compare against 1, so app
        // open ads are only loaded or shown once getOpenCount() returns more than 1.
        preferenceHelper.incrementOpenCount()
        Timber.plant(Timber.DebugTree())
        Timber.d("@!MainApp -> Currently Network is: ${logTheNetwork()}")
        initAdsNetwork()
        // Observing ProcessLifecycleOwner makes onMoveToForeground run on the process-level
        // ON_START, when the app as a whole comes to the foreground, rather than on every activity
        // switch.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        Timber.d("@!MainApp -> openCount is ${preferenceHelper.getOpenCount()}")
        // Created last, but onActivityStarted and both show methods dereference this lateinit
        // field, so none of them may run before onCreate finishes.
        appOpenAdManager = AppOpenAdManager()
    }

    private fun initAdsNetwork() {
        // The branches are checked in order and only the first true one runs.
        if (admob) {
            initAdmob()
        } else if (admobFallback) {
            initAdmob()
            initAppLovin()
        } else if (appLovin) {
            initAppLovin()
        }
    }

    private fun initAdmob() {
        // The completion callback is empty, so nothing waits for initialization to finish before
        // ads are requested.
        MobileAds.initialize(this@MainApplication) {}
        // Marks the listed device IDs as test devices for all later ad requests.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .setTestDeviceIds(listOf("75E28F3EDEA073CBEDF8DF9CE26E74DA", "41E147B3FC7EA1D8A25B08DA5A1474BE"))
                .build()
        )

    }

    private fun initAppLovin() {
        AppLovinSdk.getInstance(applicationContext).apply {
            // The mediation provider is set before initializeSdk, whose completion callback is
            // also empty.
            mediationProvider = "max"
            initializeSdk { }
        }
    }

    private fun logTheNetwork(): String {
        return if (admob) {
            "Admob Only"
         } else if (admobFallback) {
            "Admob with Fallback"
         } else if (appLovin) {
            "AppLovin"
         } else {
            "Not Defined"
         }
    }


    /** //////////////////////////////////////////
         *         ADMOB OPEN
    /////////////////////////   */

    private lateinit var appOpenAdManager: AppOpenAdManager

    /**
     * Stays null until the first activity starts, so onMoveToForeground does nothing before then.
     */
    private var currentActivity: Activity? = null

    private val preferenceHelper by lazy { PreferenceHelper(this) }
    /**
     * Starts false, so no app open ad is shown until one of the three callbacks passes true.
     */
    private var isSafeToShow: Boolean = false


    // ______________________________________________________________________ [life cycle] //

    override fun onActivityStarted(activity: Activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowingAd) {
            // While an ad is showing, newly started activities are ignored, so currentActivity
            // stays the activity the ad was launched over.
            currentActivity = activity
        }
    }

    /**
     * Tries to show on every return to the foreground, using the overload whose completion
     * listener does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        currentActivity?.let { appOpenAdManager.showAdIfAvailable(it) }
    }


    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
    }
    override fun onActivityPaused(activity: Activity) {
    }
    override fun onActivityStopped(activity: Activity) {
    }
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    // ______________________________________________________________________ [end life cycle]//


    /** Shows the app open ad (if available) on the given activity. */
    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        // The listener fires after dismissal, after a failed show, or when no ad is ready, but not
        // when an ad is ready and isSafeToShow is false.
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener)
    }


    /** App Open Ad section.  */
    interface OnShowAdCompleteListener {
        /** Called when the ad is dismissed, fails to show, or is not available yet.  */
        fun onShowAdComplete()
    }

    /**
     * Declared inner so it can read preferenceHelper and isSafeToShow of the enclosing Application
     * directly.
     */
    private inner class AppOpenAdManager {
        private var appOpenAd: AppOpenAd? = null
        private var isLoadingAd = false
        /**
         * Public because onActivityStarted reads it; it is set just before show and cleared in
         * both the dismissal and failure callbacks.
         */
        var isShowingAd = false

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.  */
        private var loadTime: Long = 0

        /** Request an ad.  */
        fun loadAd(context: Context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (preferenceHelper.getOpenCount() > 1) {
                // Inside the open-count gate, a second request is skipped while one is in flight
                // or a fresh ad is already held, so at most one ad is cached.
                if (isLoadingAd || isAdAvailable()) {
                    return
                }

                // Set before the asynchronous load so that a call arriving mid-load returns at the
                // check above.
                isLoadingAd = true
                val request = AdRequest.Builder().build()
                AppOpenAd.load(
                        context,
                        "YOUR_APP_OPEN_AD_UNIT_ID",
                        request,
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        object : AppOpenAd.AppOpenAdLoadCallback() {
                     override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        isLoadingAd = false
                        // Read by wasLoadTimeLessThanNHoursAgo; four hours after this, the ad
                        // counts as unavailable even though appOpenAd is still set.
                        loadTime = Date().time

                        Timber.d( "@!MainApp -> onAdLoaded(ad: ${ad.responseInfo})" )
                     }

                     override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Only the loading flag is cleared and nothing retries, so the next
                        // attempt comes from a later show call or dismissal.
                        isLoadingAd = false

                        Timber.d("@!MainApp -> onAdFailedToLoad (error: ${loadAdError.message})")
                     }
                  })
            }
        }

        /** Check if ad exists and can be shown.  */
        private fun isAdAvailable(): Boolean {
            // Both conditions must hold, so an ad older than four hours is treated like no ad, and
            // loadAd then requests a replacement.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
        }

        /** Check if ad was loaded less than n hours ago. */
        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            val dateDifference: Long = Date().time - loadTime
            // For example, numHours 4 gives 3,600,000 * 4 = 14,400,000 ms; an ad loaded 14,000,000
            // ms ago passes, while one loaded exactly 14,400,000 ms ago fails because the
            // comparison is strict.
            val numMilliSecondsInNHours: Long = (3600000 * numHours)
            return dateDifference < numMilliSecondsInNHours
        }

        /** Shows the ad if one isn't already showing.  */
        fun showAdIfAvailable(activity: Activity) {
            showAdIfAvailable(
             activity,
             object : OnShowAdCompleteListener {
                override fun onShowAdComplete() {
                }
             }
            )
        }

        /** Shows the ad if one isn't already showing.  */
        fun showAdIfAvailable(
            activity: Activity,
            onShowAdCompleteListener: OnShowAdCompleteListener
        ) {
            Timber.d( "@!MainApp -> showAdIfAvailable(call and check for isSafeToShow)" )

            // Below the threshold the method returns without calling the listener or loading
            // anything.
            if (preferenceHelper.getOpenCount() > 1) {

                // If the app open ad is already showing, do not show the ad again.
                if (isShowingAd) {
                    Timber.d( "@!MainApp -> showAdIfAvailable(response: The app open ad is already showing)" )
                    return
                }

                // If the app open ad is not available yet, invoke the callback then load the ad.
                if (!isAdAvailable()) {

                    Timber.d( "@!MainApp -> showAdIfAvailable(response: The app open ad is not ready yet.)" )

                    // The listener runs before loadAd, so the caller can continue at once; the
                    // load completes in the background and only a later call can show that ad.
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                    return
                }

                if (isSafeToShow)  Timber.d("@!MainApp -> isSafe : Show!") else Timber.d("@!MainApp -> is NotSafe : Waiting...")

                // The callback is attached even when isSafeToShow is false; in that case the ad
                // stays cached and this call returns without invoking the listener.
                appOpenAd!!.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {

                            // Clearing the used ad makes isAdAvailable false, so the loadAd call
                            // below is not skipped.
                            appOpenAd = null
                            isShowingAd = false

                            Timber.d( "@!MainApp -> onAdDismissedFullScreenContent()")

                            onShowAdCompleteListener.onShowAdComplete()
                            loadAd(activity)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                            // Same cleanup as dismissal, so a failed show also starts a fresh
                            // load.
                            appOpenAd = null
                            isShowingAd = false

                            Timber.d("@!MainApp -> onAdFailedToShowFullScreenContent: (error: ${adError.message})" )

                            onShowAdCompleteListener.onShowAdComplete()
                            loadAd(activity)
                        }

                        override fun onAdShowedFullScreenContent() {
                            Timber.d( "@!MainApp -> onAdShowedFullScreenContent()")
                        }
                    }

                // isShowingAd is set before show, so an overlapping call returns early at the
                // isShowingAd check.
                if (isSafeToShow) {
                    isShowingAd = true
                    appOpenAd!!.show(activity)
                }
            }
        }
    }

    /** Shared Preference Functions **/
    private var lastPositionHolder: SharedPreferences? = null
    private var splash: Splash? = null
    private var splashFeatures: SplashFeatures? = null


    fun saveLastPosition(position: Int) {
        // All three settings share one private preferences file named "lastposition" under
        // separate keys, and apply writes asynchronously.
        getLastPositionHolder()?.edit()?.putInt("lastposition", position)?.apply()
    }

    fun getLastPosition(): Int {
        // Returns 0 when nothing was saved, so a saved 0 and a missing value read the same; the
        // elvis covers the nullable holder type.
        return getLastPositionHolder()?.getInt("lastposition",0) ?: 0
    }

    fun saveFont(fontSize: Int) {
        getLastPositionHolder()?.edit()?.putInt("font", fontSize)?.apply()
    }
    fun getFont(): Int {
        return getLastPositionHolder()?.getInt("font",0) ?: 0
    }

    fun saveNight(themeIndex: Int) {
        getLastPositionHolder()?.edit()?.putInt("night", themeIndex)?.apply()
    }

    fun getNight(): Int {
        return getLastPositionHolder()?.getInt("night",0) ?: 0
    }


    private fun getLastPositionHolder(): SharedPreferences? {

        // The file is opened on first access and cached, so later calls reuse the same
        // SharedPreferences object.
        if (lastPositionHolder == null) {
            lastPositionHolder = getSharedPreferences("lastposition", MODE_PRIVATE)
        }
        return lastPositionHolder
    }

    companion object {
        var instanceOrNull:  MainApplication? = null

        /**
         * Reads instanceOrNull, reads it again under the companion's lock if the first read is
         * null, and throws IllegalStateException if it is still null.
         */
        private val instance:  MainApplication get() {
            var localRef = instanceOrNull
            if (localRef == null) {
                synchronized(this) {
                    localRef = instanceOrNull
                    if (localRef == null) throw IllegalStateException("Application has not been created.")
                }
            }
            return localRef!!
        }

        fun applicationContext() = instance.applicationContext

        val packageName get() = instance.packageName

        /**
         * Looks up the audio service through the application instance on every call, so it throws
         * like the other accessors before onCreate.
         */
        fun audioManager() = instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /*_____________________________________________________________________________________*/
    init {
        // The init block runs in the constructor, before onCreate, so the splash classes hold this
        // listener as soon as the Application object exists.
        AdmobInterstitialSplash.setInterAdMobDismissedListener(this)
        Splash.setStartMainListener(this)
        SplashFeatures.setStartMainFeaturesListener(this)
    }

    //8888888888888888888888888888888888888888 UNNEED WINDOWMANAGER 888888888888888888888888888888888888888
    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        TODO("Not yet implemented")
    }

    override fun updateViewLayout(view: View?, params: ViewGroup.LayoutParams?) {
        TODO("Not yet implemented")
    }

    override fun removeView(view: View?) {
        TODO("Not yet implemented")
    }

    override fun getDefaultDisplay(): Display {
        TODO("Not yet implemented")
    }

    override fun removeViewImmediate(view: View?) {
        TODO("Not yet implemented")
    }

    override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver?, deviceId: Int) {
        TODO("Not yet implemented")
    }

    override fun getCurrentImeTouchRegion(): Region? {
        TODO("Not yet implemented")
    }
    //8888888888888888888888888888888888888888 End UNNEED WINDOWMANAGER 888888888888888888888888888888888888888

}
