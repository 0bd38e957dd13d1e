/*
 * Defers a success delivery: invoking it hands the stored value to the listener.
 */
package app.review.task

import kotlin.Function0

class SuccessNotifier(
    private val successListener: SuccessListener<Any?>,
    private val value: Any?
) : Function0<Unit> {

    override fun invoke() {
        successListener.onSuccess(value)
    }
}
