/*
 * Sends events and user-profile attributes to AppMetrica; screen tracking does nothing here.
 */
package app.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsEvent2
import app.account.util.removeEmptyValues
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile

class AppMetricaTracker : AnalyticsTracker {
    override fun trackEvent(event: AnalyticsEvent) {
        // Null attributes give a null map; otherwise the map returned by removeEmptyValues is
        // cast, unchecked, to string keys.
        AppMetrica.reportEvent(event.eventName, @Suppress("UNCHECKED_CAST") (event.attributes?.let { it.removeEmptyValues() } as Map<String, Any?>?))
    }

    override fun trackScreen(event: AnalyticsEvent) {
        // do nothing
    }

    override fun setUserProperty(event: AnalyticsEvent2.MixPanelEvent) {
        // A null value sends nothing; any other value is stored as its string form, so 3 becomes
        // "3".
        val value = event.value ?: return
        AppMetrica.reportUserProfile(
            UserProfile.newBuilder()
                .apply(Attribute.customString(event.key).withValue(value.toString()))
                .build()
        )
    }
}
