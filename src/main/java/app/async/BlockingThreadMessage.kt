package app.async

/**
 * A helper class to build a message when code is not executing on a blocking thread.
 */
object BlockingThreadMessage : () -> String {
  /**
   * Built only after the blocking check fails, naming the current thread.
   */
  override fun invoke(): String =
    "Must be called on a blocking thread, was called on " +
      ThreadDispatchers.threadChecks.currentThreadName() +
      "."
}
