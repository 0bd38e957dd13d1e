// Stand-in: the in-app review SDK's task types, which no served package holds; review is never available.
package review

import reactive.ScheduledTaskSource

/**
 * A review request as a task: subscribe gets its result or its failure (either callback may be
 * null). Each subscribe runs the request once on the source's scheduler.
 */
class ReviewTask<T>(private val source: ScheduledTaskSource<T>) {
    fun subscribe(onSuccess: ((T) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        source.run(onSuccess, onError)
    }
}

object ReviewTasks {
    fun <T> wrap(source: ScheduledTaskSource<T>): ReviewTask<T> = ReviewTask(source)
}
