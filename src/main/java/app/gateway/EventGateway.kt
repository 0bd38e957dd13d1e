/*
 * Declares the contract for loading, saving, finding and syncing events. The lookups return a
 * Result wrapper. The load and save calls return nothing, while eventStore exposes the current
 * event list as a StateFlow, which always holds a value.
 */
package app.gateway

import app.crypto.result.Result
import kotlinx.coroutines.flow.StateFlow
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.event.EventType
import com.qualeto.android.domain.entity.ors.OpeningDetails

interface EventGateway {
    
    suspend fun createAccount(openingDetails: OpeningDetails)
    
    fun describeEvent(event: Event.PaymentsToSign)
    
    fun loadEventsOfType(eventType: EventType)
    fun saveEvent(event: Event)
    suspend fun findEventById(id: String): Result<Event>
    suspend fun loadAllEvents(): Result<List<Event>>
    
    val eventStore: StateFlow<List<Event>>
    /**
     * Accepts null as well as a list.
     */
    suspend fun syncEvents(events: List<Event>?)
    fun loadEventsForAccount(accountId: String)
    
}
