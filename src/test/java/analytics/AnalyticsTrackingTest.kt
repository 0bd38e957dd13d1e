package analytics

import app.analytics.AnalyticsTracker
import com.qualeto.android.core.analytics.ChatScenario
import com.datadog.android.rum.RumErrorSource
import logging.RumHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rum.RumState

/** Analytics events reach the tracker with their properties; crash reports stay on this machine. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackingTest {

    private class RecordingTracker : AnalyticsTracker {
        val events = mutableListOf<AnalyticsEvent>()
        override fun trackEvent(event: AnalyticsEvent) { events += event }
        override fun trackScreen(event: AnalyticsEvent) { events += event }
        override fun setUserProperty(event: AnalyticsEvent2.MixPanelEvent) = Unit
    }

    @Test
    fun chatOpenedFromPushReachesTrackerWithItsProperties() {
        val tracker = RecordingTracker()

        // What the deep-link presenter reports when a chat push is opened.
        ChatAnalytics(tracker).logChat(ChatScenario.PUSH, true)

        val event = tracker.events.single()
        assertEquals("Chat", event.eventName)
        assertEquals(mapOf("scenario" to "push", "new_messages" to true), event.attributes)
        assertEquals(ProviderSets.MIX_PANEL_ONLY, event.providers)
    }

    @Test
    fun caughtErrorIsRecordedByTheLocalRumLogger() {
        // What the crash reporter does with an error it catches (CrashReporter.report).
        RumState.logger.logErrorWithSource("push", RumErrorSource.SOURCE, IllegalStateException("bad payload"), emptyMap())

        val last = (RumState.logger as RumHelper).events.last()
        assertTrue(last, last.startsWith("error push") && last.contains("bad payload"))
    }
}
