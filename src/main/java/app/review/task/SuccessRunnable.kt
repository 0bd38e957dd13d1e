/*
 * Bundles a listener and a value; PendingTask posts it to the main thread on success.
 */
package app.review.task

import kotlin.Function0

class SuccessRunnable(
    private val successListener: SuccessListener<Any?>,
    private val value: Any?
) : Function0<Unit> {

    override fun invoke() {
        successListener.onSuccess(value)
    }
}
