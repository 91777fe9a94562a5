/*
 * Shows the launch screen and decides where the app goes next, while a database is created in the
 * background. onCreate inflates the layout and starts database creation on an IO coroutine. It
 * then either hands control to SplashFeatures' consent flow or opens MainActivity at once.
 * Navigation does not wait for the database work. The companion object keeps a process-wide
 * started flag and one listener, which is told when MainActivity is launched from here.
 */
package show.apps.quotes.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.database.database.DataBaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import show.apps.quotes.core.utils.PreferenceHelper
import show.apps.quotes.core.utils.Utils
import show.apps.quotes.databinding.ActivitySplashBinding
import show.apps.quotes.ui.main.MainActivity
import timber.log.Timber
import java.io.IOException

class Splash : Activity() {

    val logRef = "@!Splash ->"

    /**
     * Set true in onCreate and cleared in startMainActivity right after finish().
     */
    private var isSplashActivityActive = false

    private lateinit var preferenceHelper: PreferenceHelper

    private lateinit var binding: ActivitySplashBinding
    private lateinit var splashFeatures: SplashFeatures

    /**
     * The Main dispatcher is only the default; the database launch below overrides it with
     * Dispatchers.IO.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("$logRef onCreate(Online? = ${Utils.isNetworkAvailable()})")
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isSplashActivityActive = true
        preferenceHelper = PreferenceHelper(this)

        splashFeatures = SplashFeatures(this, this, binding)

        val dataBaseHelper = DataBaseHelper(this)
        // Runs in parallel with the branch below, so MainActivity can start before createDataBase
        // returns. An IOException is logged and swallowed, so the splash carries on regardless.
        coroutineScope.launch(Dispatchers.IO) {
            try {
                dataBaseHelper.createDataBase()
            } catch (e: IOException) {
                e.printStackTrace()
                Timber.d("$logRef createDataBase = ${Unit}")
                e.printStackTrace()
            }
        }

        if (Utils.isNetworkAvailable()) {
            //Online
            if (preferenceHelper.openCount > 3) {
                splashFeatures.startWithConsent()
            } else {
                startMainActivity()
            }
        } else {
            //Offline
            startMainActivity()
        }

    }

    private fun startMainActivity(){
        // The listener is notified before MainActivity starts. finish() then removes the splash
        // from the back stack.
        setStarted(true)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        isSplashActivityActive = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // splashFeatures is assigned in onCreate, so it is initialized by the time onDestroy runs.
        splashFeatures.onDestroy()
    }

    companion object{

        private var isStarted = false

        /**
         * Only one listener is held, and each call to setStartMainListener replaces the previous
         * one. It lives in the companion, so it outlives any single Splash instance.
         */
        private var startMainListener: StartMainListener? = null

        fun setStartMainListener(listener: StartMainListener) {
            startMainListener = listener
        }
        private fun setStarted(value: Boolean) {
            isStarted = value
            startMainListener?.onStartMain(value)
        }
    }

    interface StartMainListener {
        /**
         * isSafe carries the value given to setStarted, which startMainActivity passes as true.
         */
        fun onStartMain(isSafe: Boolean)
    }

}
