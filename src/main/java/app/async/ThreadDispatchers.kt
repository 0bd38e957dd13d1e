package app.async

import android.util.Log
import app.tasks.TaskFactory
import java.util.concurrent.ExecutorService

/**
 * Holds the serial executors that work is dispatched to.
 *
 * [backgroundDispatcher] and [blockingDispatcher] run on the background executor,
 * [lightweightDispatcher] runs on the lightweight executor.
 */
class ThreadDispatchers(
  backgroundExecutor: ExecutorService,
  lightweightExecutor: ExecutorService
) {

  internal val backgroundDispatcher = SerialExecutor(backgroundExecutor)
  /**
   * Wraps the same backgroundExecutor as backgroundDispatcher, but in its own SerialExecutor.
   */
  internal val blockingDispatcher = SerialExecutor(backgroundExecutor)

  init {
    TaskFactory.completed(null)
  }

  internal val lightweightDispatcher = SerialExecutor(lightweightExecutor)

  companion object {
    @JvmField val threadChecks = ThreadChecks()

    /**
     * Logs a message if the code is not running on a background thread.
     */
    fun assertBackgroundThread() {
      // Never throws. A failed check at most writes a debug log line.
      threadChecks.checkCondition(
        BackgroundThreadNameFunction,
        BackgroundThreadMessage
      )
    }
  }

  class ThreadChecks {
    internal fun currentThreadName(): String {
      return Thread.currentThread().name
    }

    /**
     * Logs a debug message if the passed in condition is not met.
     */
    fun checkCondition(
      condition: () -> Boolean,
      message: () -> String
    ) {
      // The message is built whenever the condition fails, but it is logged only when DEBUG is
      // loggable for the tag.
      if (!condition()) {
        val text = message()
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
          Log.d("FirebaseCrashlytics", text, null)
        }
      }
    }
  }
}
