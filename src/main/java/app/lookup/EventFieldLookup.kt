/*
 * Finds a payment by id in the first payments-to-sign event of the event store's replay cache. It
 * returns that payment with the account number of the detail holding it, or nulls when no event or
 * payment matches.
 */
package app.lookup

import app.events.model.PaymentOperation
import app.gateway.EventGateway
import com.qualeto.android.domain.entity.event.Event

class EventFieldLookup(
    private val eventRepository: EventGateway,
) : FieldLookup {

    override fun lookupField(id: String): Pair<PaymentOperation?, String?> {
        // Latest cached events, if any were emitted
        val events = eventRepository.eventStore.replayCache.firstOrNull()
        val paymentOperations = events
            ?.filterIsInstance<Event.PaymentsToSign>()
            ?.firstOrNull()

        val operationDetail = paymentOperations?.details?.firstOrNull { pm ->
            pm.payments?.any { it.id == id } == true
        }
        // The chosen detail already has a payment with this id, so first finds it here.
        val operation = operationDetail?.payments?.first { it.id == id }

        return Pair(operation, operationDetail?.accountNumber)
    }
}
