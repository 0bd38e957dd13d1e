/*
 * Routes SDK-internal log messages by target: user messages print to Logcat through a
 * level-filtered logger, telemetry messages go to the registered RUM monitor or a fallback, and
 * maintainer messages go to an optional logger. The list overload fans out to the single-target
 * overload, which maps each level to an Android priority for the printing loggers.
 */
package app.logging

import android.util.Log
import com.datadog.android.v2.api.InternalLogger
import noop.FallbackMonitor
import rumglobal.AdvancedRumMonitor
import rumglobal.RumRegistry

class DatadogInternalLogger : InternalLogger {
    private val userLogger: DatadogLogger = DefaultLoggerFactory()
    /**
     * NullSupplier always returns null, so MAINTAINER messages are dropped by the safe call below.
     */
    private val maintainerLogger: DatadogLogger? = NullSupplier()

    private fun toAndroidPriority(
        level: InternalLogger.Level,
    ): Int {
        // Exhaustive over Level, so a new level will not compile until it is mapped; the result is
        // what MinLevelFilter compares against the verbosity.
        return when (level) {
            InternalLogger.Level.VERBOSE -> Log.VERBOSE
            InternalLogger.Level.DEBUG -> Log.DEBUG
            InternalLogger.Level.INFO -> Log.INFO
            InternalLogger.Level.WARN -> Log.WARN
            InternalLogger.Level.ERROR -> Log.ERROR
        }
    }

    override fun log(
        level: InternalLogger.Level,
        targets: List<InternalLogger.Target>,
        message: String,
        throwable: Throwable?,
    ) {
        // Each target is logged separately in list order; an empty list logs nothing, and a
        // repeated target logs twice.
        targets.forEach { target ->
            log(level, target, message, throwable)
        }
    }

    override fun log(
        level: InternalLogger.Level,
        target: InternalLogger.Target,
        message: String,
        throwable: Throwable?,
    ) {
        when (target) {
            InternalLogger.Target.USER -> userLogger.log(toAndroidPriority(level), message, throwable)
            InternalLogger.Target.TELEMETRY -> {
                // Errors, warnings and exceptions go to error telemetry, everything else to debug telemetry.
                // Falls back to a no-op monitor when no telemetry monitor is registered.
                if (level == InternalLogger.Level.ERROR || level == InternalLogger.Level.WARN || throwable != null) {
                    ((RumRegistry.monitor as? AdvancedRumMonitor) ?: FallbackMonitor(2)).sendErrorTelemetryEvent(message, throwable)
                } else {
                    ((RumRegistry.monitor as? AdvancedRumMonitor) ?: FallbackMonitor(2)).sendDebugTelemetryEvent(message)
                }
            }
            InternalLogger.Target.MAINTAINER -> maintainerLogger?.log(toAndroidPriority(level), message, throwable)
        }
    }
}
