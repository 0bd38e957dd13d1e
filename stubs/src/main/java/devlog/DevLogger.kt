// Stand-in for the Datadog Android SDK 1.x internal "devLogger" (dd-sdk-android, not served by any
// registry), under the renamed package the project uses: the SDK's own messages go to logcat.
package devlog

import android.util.Log
import com.datadog.android.v2.api.InternalLogger

object DevLogger {
    val logger: InternalLogger = object : InternalLogger {
        override fun log(level: InternalLogger.Level, targets: List<InternalLogger.Target>, message: String, throwable: Throwable?) {
            targets.forEach { log(level, it, message, throwable) }
        }

        override fun log(level: InternalLogger.Level, target: InternalLogger.Target, message: String, throwable: Throwable?) {
            val priority = when (level) {
                InternalLogger.Level.VERBOSE -> Log.VERBOSE
                InternalLogger.Level.DEBUG -> Log.DEBUG
                InternalLogger.Level.INFO -> Log.INFO
                InternalLogger.Level.WARN -> Log.WARN
                InternalLogger.Level.ERROR -> Log.ERROR
            }
            Log.println(priority, "Datadog", if (throwable == null) message else "$message\n${Log.getStackTraceString(throwable)}")
        }
    }
}
