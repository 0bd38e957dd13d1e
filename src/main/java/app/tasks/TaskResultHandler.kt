package app.tasks

/** Takes the outcome of a finished task: its result or its exception. */
interface TaskResultHandler {
    fun setResult(result: Any?)
    fun setException(exception: Exception)
}
