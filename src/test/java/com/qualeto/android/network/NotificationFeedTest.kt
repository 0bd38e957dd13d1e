package com.qualeto.android.network

import app.contract.SourceProvider
import app.ui.model.DashboardItem
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.domain.entity.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import standin.backend.BackendStub
import standin.backend.EventsEndpoints
import standin.backend.Store
import java.math.BigDecimal

/**
 * The notification WebSocket feed from the program's start: after the demo client signs in, the
 * app's own SourceProvider (WssInteractorImpl over its Scarlet socket) opens the stand-in's socket
 * and a new bank task the stand-in pushes comes out of the feed as an events item.
 */
class NotificationFeedTest : AppJourney() {
    @Test
    fun signedInFeedDeliversATaskTheBankPushes() {
        AppStart.signIn()
        val koin = GlobalContext.get()
        val feed = koin.get<SourceProvider>()
        val received = mutableListOf<DashboardItem>()
        val collecting = CoroutineScope(Dispatchers.IO)
        feed.getItems().onEach { synchronized(received) { received += it } }.launchIn(collecting)
        // RootFragment, resumed at the tabs, has started the ActivityScreenTracker the socket follows;
        // the feed, made at the app's start, saw the activity come to the foreground.
        AppStart.until { BackendStub.ws().connections("/api/v1.38/ws").isNotEmpty() }
        val store = BackendStub.store()
        val ids = EventsEndpoints.newSuspiciousPayment(store, store.clientByPhone(Store.DEMO_PHONE)!!.id, null,
            BigDecimal("700"), "LLC Harbor Trade", null)
        AppStart.until { synchronized(received) { received.any { it is DashboardItem.Events } } }
        val events = synchronized(received) { received.filterIsInstance<DashboardItem.Events>() }
            .flatMap { it.events }.filterIsInstance<Event.IxviLin>()
        assertTrue(events.toString(), events.any { it.eventId == ids[0] && it.dstName == "LLC Harbor Trade" })
        collecting.cancel()
    }
}
