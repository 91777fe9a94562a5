/*
 * Bundles the main screen's extras: the ads controller is created once at construction,
 * loadMainAds starts its banner sequence, and loadInAppReview passes context and activity to
 * InAppReview.setupReview.
 */
package show.apps.quotes.core.helpers

import android.app.Activity
import android.content.Context
import show.apps.quotes.core.utils.InAppReview
import show.apps.quotes.databinding.ActivityMainBinding

class MainFeatures(
    val context: Context,
    private val activity: Activity,
    private val binding: ActivityMainBinding
) {

    private val logRef = "@!MainFeatures ->"

    private val mainAdsController = MainAdsController(context, activity, binding)

    fun loadInAppReview(){
        InAppReview.setupReview(context, activity)
    }

    fun loadMainAds(){
        mainAdsController.loadBanners()
    }
}
