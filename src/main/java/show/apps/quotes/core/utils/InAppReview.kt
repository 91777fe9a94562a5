package show.apps.quotes.core.utils

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

/**
 * Asks Google Play for its in-app review flow; Play decides whether the dialog is shown.
 */
object InAppReview {

    private const val logRef = "@!InAppReview ->"

    fun setupReview(context: Context, activity: Activity) {
        val manager = ReviewManagerFactory.create(context)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // launchReviewFlow needs this request's result, and its own outcome does not tell
                // whether the dialog appeared.
                manager.launchReviewFlow(activity, request.result)
            } else {
                Timber.d("$logRef requestReviewFlow failed (${request.exception})")
            }
        }
    }
}
