/*
 * Groups the category screen's extras behind two calls: the ads controller is built once at
 * construction, loadCategoryAds starts its banner sequence, and loadInAppReview hands context and
 * activity to InAppReview.setupReview.
 */
package show.apps.quotes.core.helpers

import android.app.Activity
import android.content.Context
import show.apps.quotes.core.utils.InAppReview
import show.apps.quotes.databinding.ActivityCategoryBinding

class CategoryFeatures(
    val context: Context,
    private val activity: Activity,
    private val binding: ActivityCategoryBinding
) {

    private val logRef = "@!CategoryFeatures ->"

    private val categoryAdsController = CategoryAdsController(context, activity, binding)

    fun loadInAppReview(){
        InAppReview.setupReview(context, activity)
    }

    fun loadCategoryAds(){
        categoryAdsController.loadBanners()
    }
}
