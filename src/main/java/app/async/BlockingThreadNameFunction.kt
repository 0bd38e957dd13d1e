package app.async

/**
 * A helper class to determine whether code is executing on a blocking thread.
 */
object BlockingThreadNameFunction : () -> Boolean {
  /**
   * Matches by name prefix only, so any thread given this name passes.
   */
  override fun invoke(): Boolean =
    ThreadDispatchers.threadChecks.currentThreadName().startsWith("Firebase Blocking Thread #")
}
