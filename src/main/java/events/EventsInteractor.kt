/*
 * Keeps the latest PaymentsToSign event from the gateway's event store up to date: it reads the
 * event from eventsState, edits its payment lists, then saves it or asks the repository to load it
 * again. removeOperation saves a filtered copy, while removeRecipients changes the stored event's
 * lists in place. Both then call checkPaymentsToSign, which requests a new PAYMENTS_TO_SIGN load
 * once an event exists and no detail has payments. persistEvent only saves currentEvent, so
 * refreshEvent must run first.
 */
package events

import app.crypto.result.Result
import app.gateway.EventGateway
import features.FeatureToggles
import app.ui.model.DashboardItem
import app.util.filterTaxesIfDisabled
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.event.Event.PaymentsToSign
import com.qualeto.android.domain.entity.event.EventType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import notification.contract.NotificationSource

class EventsInteractor(
    val repository: EventGateway,
    private val tracker: FeatureToggles,
    private val notificationSource: NotificationSource)
{

    /**
     * Working copy made by refreshEvent with its own detail and payment lists, so editing it
     * leaves the stored event untouched; stays null until a PaymentsToSign is found.
     */
    var currentEvent: PaymentsToSign? = null

    private val notificationsFlow = notificationSource.notification.filter { it is DashboardItem.Events }
        .map { (it as DashboardItem.Events).events  }

    val eventsState: StateFlow<List<Event>> = repository.eventStore

    // Requests a fresh PAYMENTS_TO_SIGN event once no detail has pending payments left
    suspend fun checkPaymentsToSign() {
        // With no PaymentsToSign in the store there is nothing to check, so no load is requested.
        val events = findOperations() ?: return

        if (events.any { !it.payments.isNullOrEmpty() })
            return

        submitEvent(EventType.PAYMENTS_TO_SIGN)
    }

    suspend fun clientEvents(): Result<List<Event>> {
        // apply hands back the same Result; on Success the list is filtered in place only when it
        // is a MutableList at runtime.
        return repository.loadAllEvents().apply {
            if(this is Result.Success)
            {
                (data as? MutableList<Event>)?.filterTaxesIfDisabled(tracker)
            }
        }
    }

    fun refreshEvent()  {
        val event = eventsState.value.filterIsInstance<PaymentsToSign>().lastOrNull() ?: return

        currentEvent = PaymentsToSign(event.details.map {
            it.copy(payments = it.payments?.toMutableList())
        }.toCollection(ArrayList()))
    }

    /**
     * Hands out the stored event's own list, so callers that mutate it change eventsState's value
     * directly.
     */
    fun findOperations(): MutableList<PaymentsToSign.PaymentsDetail>? {
        return eventsState.value.filterIsInstance<PaymentsToSign>().lastOrNull()?.details
    }

    suspend fun persistEvent() {
        val toStore = currentEvent ?: return
        repository.saveEvent(toStore)
    }

    suspend fun submitEvent(type: EventType) = repository.loadEventsOfType(type)

    suspend fun removeOperation(id: String) {
        refreshEvent()
        val paymentsToSign = eventsState.value.filterIsInstance<PaymentsToSign>().lastOrNull() ?: return

        // With id "a", a detail with payments [a, b] becomes [b]; a detail with null payments
        // stays null.
        val updated = paymentsToSign.details.map {
            it.copy(
                payments = it.payments?.filterNot{ operation ->  operation.id == id }?.toMutableList())
        }.toCollection(ArrayList())

        repository.saveEvent(PaymentsToSign(updated))
        checkPaymentsToSign()
    }

    suspend fun removeRecipients(account: String, count: List<String>) {
        // count holds payment ids; only the last detail for the account is searched.
        findOperations()?.lastOrNull { it.accountNumber == account }?.also { detail ->
            detail.payments?.filter { it.id in count }?.also {
                (findOperations()?.lastOrNull { it.accountNumber == account }?.payments as? MutableList<app.events.model.PaymentOperation>)?.removeAll(it)

                // Only details for the account left with no payments are dropped from the stored
                // event's list in place; payments still pending keep their detail.
                findOperations()?.removeAll { it.accountNumber == account && it.payments.isNullOrEmpty() }
            }
        }

        checkPaymentsToSign()
    }
}
