/*
 * Defers a failure delivery: invoking it passes the stored Throwable to the listener.
 */
package app.review.task

import kotlin.Function0

class FailureNotifier(
    private val failureListener: FailureListener,
    private val error: Throwable
) : Function0<Unit> {

    override fun invoke() {
        failureListener.onFailure(error)
    }
}
