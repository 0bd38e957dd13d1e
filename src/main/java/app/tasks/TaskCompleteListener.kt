package app.tasks

import com.google.android.gms.tasks.Task

/** Told once a task has finished, whatever its outcome. */
interface TaskCompleteListener {
    fun onComplete(task: Task<*>)
}
