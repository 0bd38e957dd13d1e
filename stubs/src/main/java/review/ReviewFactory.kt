// Stand-in: the in-app review SDK's task types, which no served package holds; review is never available.
package review

import android.content.Context
import ru.rustore.sdk.review.model.ReviewInfo

/**
 * The store's in-app review for the feedback screen. The review SDK is not in this build, so the
 * review is never available: requestReviewFlow fails and launchReviewFlow reports a failure.
 */
class ReviewFactory(val context: Context) {

    /** Thrown by requestReviewFlow: in-app review is not available. */
    class ReviewNotAvailable : Exception("In-app review is not available")

    val config: ReviewConfig = ReviewConfig()

    class ReviewConfig {
        fun requestReviewFlow(): ReviewInfo = throw ReviewNotAvailable()
    }

    fun launchReviewFlow(reviewInfo: ReviewInfo, onFinished: () -> Unit, onFailed: () -> Unit) {
        onFailed()
    }
}
