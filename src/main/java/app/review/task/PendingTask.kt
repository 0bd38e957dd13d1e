/*
 * Holds a task's eventual Result and the callbacks waiting on it. Before a result exists,
 * addListener queues callback pairs in listeners. Once one exists, addListener posts runnables to
 * the main-looper Handler, so callbacks run later on the main thread rather than inside the call.
 * Both paths run under the instance lock.
 */
package app.review.task

import app.internal.FileItemPostTask
import kotlin.Function0
import app.crypto.result.Result

class PendingTask<T> {

    @Volatile
    var result: Result<T>? = null

    val listeners = ArrayList<ListenerPair<T>>()

    val backlog = ArrayList<
            ListenerPair<T>>()

    fun addListener(
        successListener: SuccessListener<T>?,
        failureListener: FailureListener?
    ) {
        synchronized(this) {
            val current = result

            if (current == null) {
                listeners += ListenerPair(successListener, failureListener)
                return
            }

            val value = current.value
            // A value that is not a Result.Failure counts as success, so a successful null reaches
            // neither listener.
            val success = if (value is Result.Failure) null else value
            val error = Result.exceptionOrNull(value)

            if (success != null && successListener != null) {
                runOnMainThread(SuccessRunnable(successListener as SuccessListener<Any?>, success))
            }

            if (error != null && failureListener != null) {
                runOnMainThread(FailureRunnable(failureListener, error))
            }
        }
    }

    inner class Marker

    companion object {

        @JvmStatic
        fun runOnMainThread(action: Function0<Unit>) {
            Dispatchers.mainHandler.value.post(FileItemPostTask(action))
        }
    }
}
