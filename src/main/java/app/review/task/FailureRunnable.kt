/*
 * Bundles a listener and an error; PendingTask posts it to the main thread to report a failure.
 */
package app.review.task

import kotlin.Function0

class FailureRunnable(
    private val failureListener: FailureListener,
    private val error: Throwable
) : Function0<Unit> {

    override fun invoke() {
        failureListener.onFailure(error)
    }
}
