/*
 * Immutable snapshot that combines the service's configuration strings with time, process,
 * network, device and user data, tracking consent, and a two-level map of feature contexts; data
 * class equality compares every field.
 */
package datadog.context

import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.v2.api.context.NetworkInfo

data class DatadogContext(
    val clientToken: String,
    val service: String,
    val env: String,
    val version: String,
    val variant: String,
    val source: String,
    val sdkVersion: String,
    val time: TimeInfo,
    val processInfo: ProcessInfo,
    val networkInfo: NetworkInfo,
    val deviceInfo: DeviceInfo,
    val userInfo: UserInfo,
    val trackingConsent: TrackingConsent,
    val featuresContext: Map<String, Map<String, Any?>>
)
