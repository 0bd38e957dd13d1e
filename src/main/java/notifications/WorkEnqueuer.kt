package notifications

import android.content.Context

/**
 * The immediate flag lets a caller ask for work without the usual deferral.
 */
interface WorkEnqueuer {

    /**
     * Enqueues work for the specified context.
     *
     * @param context The context to enqueue work for.
     */
    fun beginEnqueueingWork(context: Context, immediate: Boolean)


}
