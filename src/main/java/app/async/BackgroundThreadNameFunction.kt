package app.async

/**
 * A helper class used in [ThreadDispatchers] to determine whether code is
 * executing on a background thread.
 */
object BackgroundThreadNameFunction : () -> Boolean {
  /**
   * Matches by name prefix only, so any thread given this name passes.
   */
  override fun invoke(): Boolean =
    ThreadDispatchers.threadChecks.currentThreadName().startsWith("Firebase Background Thread #")
}
