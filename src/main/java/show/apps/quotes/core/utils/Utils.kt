/*
 * Gives app-wide helpers that reach system services through MainApplication, so callers need no
 * Context of their own.
 */
package show.apps.quotes.core.utils

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import show.apps.quotes.MainApplication

object Utils {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = MainApplication.applicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo, meaning no default network, compares unequal to true and gives
        // false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Sets the media volume, which full-screen ads play on, to the given level.
     */
    fun muteVolume(level: Int) {
        // Flags 0 change the volume without showing the system volume panel or playing a sound.
        MainApplication.audioManager().setStreamVolume(AudioManager.STREAM_MUSIC, level, 0)
    }
}
