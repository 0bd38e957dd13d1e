// Stand-in for the Datadog Android SDK 1.x NoOpRumMonitor / NoOpAdvancedRumMonitor
// (dd-sdk-android, not served by any registry), under the renamed package the project uses: a
// monitor that drops everything.
package noop

import rumglobal.AdvancedRumMonitor

class FallbackMonitor(val kind: Int) : AdvancedRumMonitor {
    override fun sendErrorTelemetryEvent(message: String, throwable: Throwable?) = Unit
    override fun sendDebugTelemetryEvent(message: String) = Unit
}
