// Stand-in for the Datadog Android SDK 1.x core (DatadogCore, CoreFeature, RumFeature;
// dd-sdk-android, not served by any registry), under the renamed package the project's
// DatadogInitializer uses. It records locally: the consent and the enabled flag are kept in memory
// and nothing is uploaded.
package core

import android.content.Context
import com.datadog.android.privacy.TrackingConsent
import configuration.SdkConfiguration
import configuration.SdkCredentials
import sdk.SdkCore

class CoreInstance(
    val context: Context,
    val credentials: SdkCredentials,
    val configuration: SdkConfiguration,
    val instanceId: String,
) : SdkCore {

    val coreFeature = CoreFeature(credentials.rumApplicationId)
    val rumFeature = RumFeature()

    @Volatile
    var enabled = false
        private set

    override fun enable() {
        enabled = true
    }

    /** The context the RUM monitor reads; this stand-in has none beyond the core itself. */
    fun contextProvider(): Any = this

    class CoreFeature(val rumApplicationId: String?) {
        val consentProvider = ConsentProvider()
        val hostDetector: Any? = null
    }

    class ConsentProvider {
        @Volatile
        var consent: TrackingConsent = TrackingConsent.PENDING
            private set

        fun setConsent(consent: TrackingConsent) {
            this.consent = consent
        }
    }

    class RumFeature {
        val sampleRate = 100f
        val telemetrySampleRate = 20f
        val telemetryConfigurationSampleRate = 20f
        val backgroundEventTracking = false
        val dataWriter: Any? = null
        val cpuVitalMonitor: Any? = null
        val memoryVitalMonitor: Any? = null
        val frameRateVitalMonitor: Any? = null
    }
}
