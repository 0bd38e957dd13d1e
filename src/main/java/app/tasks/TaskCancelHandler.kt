package app.tasks

/** Told when a task ended with neither a result nor an exception. */
interface TaskCancelHandler {
    fun onCancelled()
}
