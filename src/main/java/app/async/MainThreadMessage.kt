package app.async

/**
 * A helper class to build a message when code is executing on the main thread.
 */
object MainThreadMessage : () -> String {
  /**
   * Built only after the main-thread check fails, naming the current thread.
   */
  override fun invoke(): String =
    "Must not be called on a main thread, was called on " +
      ThreadDispatchers.threadChecks.currentThreadName() +
      "."
}
