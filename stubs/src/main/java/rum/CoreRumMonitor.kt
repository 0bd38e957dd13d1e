// Stand-in for the Datadog Android SDK 1.x DatadogRumMonitor (dd-sdk-android, not served by any
// registry), under the renamed package the project uses. It keeps what it is built with and sends
// nothing.
package rum

import android.os.Handler
import rumglobal.RumMonitorApi

class CoreRumMonitor(
    val applicationId: String,
    val sdkCore: Any,
    val sampleRate: Float,
    val backgroundTrackingEnabled: Boolean,
    val writer: Any?,
    val handler: Handler,
    val telemetryEventHandler: Any,
    val firstPartyHostDetector: Any?,
    val cpuVitalMonitor: Any?,
    val memoryVitalMonitor: Any?,
    val frameRateVitalMonitor: Any?,
    val contextProvider: Any,
) : RumMonitorApi
