// Stand-in for the Datadog Android SDK 1.x RUM entry points RumMonitor, AdvancedRumMonitor and
// GlobalRum (dd-sdk-android, not served by any registry), under the renamed package the project
// uses. Nothing is sent: the monitors drop or keep in memory what they are given.
package rumglobal

import java.util.concurrent.atomic.AtomicBoolean

/** The RUM monitor interface. */
interface RumMonitorApi

/** The monitor side the SDK's own telemetry goes to. */
interface AdvancedRumMonitor : RumMonitorApi {
    fun sendErrorTelemetryEvent(message: String, throwable: Throwable?)
    fun sendDebugTelemetryEvent(message: String)
}

object RumRegistry {
    val registered = AtomicBoolean(false)

    @Volatile
    var monitor: RumMonitorApi = noop.FallbackMonitor(2)
}
