/*
 * Parses WebSocket notification JSON with the app's Moshi. The type field selects the
 * WssNotificationResponse subclass, and an events notification transforms into a dashboard Events
 * item.
 */
package app.network

import app.config.MoshiFactory
import app.ui.model.DashboardItem
import com.qualeto.android.data.network.response.wss.WssNotificationResponse
import com.qualeto.android.domain.entity.event.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Moshi (MoshiFactory) reads the WebSocket notifications and their events by label. */
@RunWith(RobolectricTestRunner::class)
class MoshiFactoryTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own adapter.
     */
    private val adapter = MoshiFactory.createMoshi().adapter(WssNotificationResponse::class.java)

    @Test
    fun eventsNotificationBecomesTheDashboardsEvents() {
        val response = adapter.fromJson("""{"type":"events","params":{"events":[{"type_name":"set_pin"}]}}""")
        assertTrue(response is WssNotificationResponse.Events)
        val item = response!!.transform() as DashboardItem.Events
        assertEquals(1, item.events.size)
        // type_name set_pin must resolve to TypeOnlyEventFour.
        assertTrue(item.events[0] is Event.TypeOnlyEventFour)
    }

    @Test
    fun unknownNotificationTypeFallsBackToUnknown() {
        // An unrecognised type must yield Unknown rather than a parse failure.
        assertTrue(adapter.fromJson("""{"type":"not_a_type","params":{}}""") is WssNotificationResponse.Unknown)
    }
}
