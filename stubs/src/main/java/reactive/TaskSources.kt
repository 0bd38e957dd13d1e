// Stand-in: the in-app review SDK's task types, which no served package holds; review is never available.
package reactive

import java.util.concurrent.Executor

/** A call whose result a task delivers. */
class TaskSource<T>(val call: () -> T)

/** A task source run on a scheduler: the call's value or its exception goes to the callbacks. */
class ScheduledTaskSource<T>(private val source: TaskSource<T>, private val scheduler: Executor) {
    fun run(onSuccess: ((T) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        scheduler.execute {
            val result = runCatching { source.call() }
            result.onSuccess { onSuccess?.invoke(it) }.onFailure { onError?.invoke(it) }
        }
    }
}
