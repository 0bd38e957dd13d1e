package app.tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Makes tasks that have already finished. */
object TaskFactory {
    @JvmStatic
    fun completed(result: Any?): Task<Any?> = Tasks.forResult(result)
}
