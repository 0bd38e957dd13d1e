package app.async

/**
 * A helper class used in [ThreadDispatchers] to print a message when code is not executing on a
 * background thread.
 */
object BackgroundThreadMessage : () -> String {
  /**
   * Built only after the background check fails, naming the current thread.
   */
  override fun invoke(): String =
    "Must be called on a background thread, was called on " +
      ThreadDispatchers.threadChecks.currentThreadName() +
      "."
}
