/*
 * Callback that takes one argument and works in two modes. Mode 0, built from a task and an error,
 * disposes a cancellation target on the main thread. Mode 1 forwards a ReviewInfo to its listener
 * on the calling thread.
 */
package app.review.task

import app.reviewclient.CancellableRequest
import app.reviewclient.ReviewInfoListener
import kotlin.Function1
import ru.rustore.sdk.review.model.ReviewInfo

class ResultHandler private constructor(
    private val mode: Int,
    private val payload: Any?
) : Function1<Any?, Unit> {

    constructor(task: PendingTask<*>, error: Throwable) : this(0, error)

    constructor(callback: ReviewInfoListener) : this(1, callback)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A value of any other type fails this cast with ClassCastException.
                val cancelHandle = value as CancelHandle

                PendingTask.runOnMainThread {
                    (cancelHandle.cancelTarget.target as CancellableRequest)
                        .dispose()
                }
            }
            else -> {
                val info = value as ReviewInfo
                (payload as ReviewInfoListener).onReviewInfo(info)
            }
        }
    }
}
