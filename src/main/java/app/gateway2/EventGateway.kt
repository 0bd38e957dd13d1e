package app.gateway2

import app.store.EventStore
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.event.EventType
import com.qualeto.android.domain.entity.ors.OpeningDetails

interface EventGateway {
    
    suspend fun createAccount(openingDetails: OpeningDetails)
    
    fun describeEvent(event: Event.PaymentsToSign)
    
    /**
     * Returns Unit, so nothing is handed back to the caller.
     */
    fun loadEventsOfType(eventType: EventType)
    fun saveEvent(event: Event)
    /**
     * Callers must handle null when no event has this id.
     */
    suspend fun findEventById(id: String): Event?
    suspend fun loadAllEvents(): List<Event>
    
    fun getEventStore(): EventStore
    suspend fun syncEvents(events: List<Event>)
    fun loadEventsForAccount(accountId: String)
    
}
