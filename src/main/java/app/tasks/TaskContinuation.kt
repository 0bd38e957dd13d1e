package app.tasks

import com.google.android.gms.tasks.Task

/** Work that runs after a task has finished and gives the task later work waits for. */
interface TaskContinuation {
    fun then(task: Task<Any?>): Task<Any?>?
}
