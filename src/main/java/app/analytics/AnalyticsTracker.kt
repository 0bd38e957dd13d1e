package app.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsEvent2

/**
 * Each backend implements all three calls, and may leave any of them empty.
 */
interface AnalyticsTracker {
    fun trackEvent(event: AnalyticsEvent)
    fun trackScreen(event: AnalyticsEvent)
    fun setUserProperty(event: AnalyticsEvent2.MixPanelEvent)

    /** [trackEvent] under the name the screens' analytics helpers call. */
    fun track(event: AnalyticsEvent) = trackEvent(event)
}
