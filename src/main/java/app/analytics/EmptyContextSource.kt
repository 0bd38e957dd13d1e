/*
 * Implements ContextSource with fixed placeholder values: blank identifiers, zeroed time info,
 * NOT_GRANTED consent and empty maps.
 */
package app.analytics

import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.v2.api.context.DeviceType
import com.datadog.android.v2.api.context.NetworkInfo
import datadog.context.DatadogContext
import datadog.context.DeviceInfo
import datadog.context.ProcessInfo
import datadog.context.TimeInfo
import datadog.context.UserInfo

// Context source that always supplies an empty context and no extra properties.
class EmptyContextSource : ContextSource {

    /**
     * This is a getter, not a stored value, so each read builds a new DatadogContext and two reads
     * never return the same object.
     */
    override val context: DatadogContext
        get() = DatadogContext(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            TimeInfo(0L, 0L, 0L, 0L),
            ProcessInfo(0, true),
            NetworkInfo(
                NetworkInfo.Connectivity.NETWORK_OTHER,
                null,
                null,
                null,
                null,
                null,
                null,
            ),
            DeviceInfo("", "", "", DeviceType.OTHER, "", "", "", "", ""),
            UserInfo(null, null, null, emptyMap()),
            TrackingConsent.NOT_GRANTED,
            emptyMap(),
        )

    /**
     * The result does not depend on updateProperties, which keeps nothing.
     */
    override fun getExtraProperties(): Map<String, Any?> {
        return emptyMap()
    }

    /**
     * Ignores the given map, so later getExtraProperties calls still return an empty map.
     */
    override fun updateProperties(properties: LinkedHashMap<String, Any?>) {
    }
}
