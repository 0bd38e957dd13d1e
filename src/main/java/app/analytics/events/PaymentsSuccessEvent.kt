package app.analytics.events

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger

class PaymentsSuccessEvent(private val interactor: EventAnalyticsInteractorImpl) {
    fun track() {
        val state = interactor.state
        val groupItems = interactor.repository.getEventGroupItems()
        val scenario = state.scenario
        val accountNumber = scenario.accountNumber
        // This is the same account lookup as the restore event, so a missing group counts as zero
        // payments.
        val groupItem = groupItems?.find { it.accountNumber == accountNumber }
        val payments = groupItem?.payments
        val size = payments?.size ?: 0
        val tracker = state.tracker
        val event = AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceEvent13("Event.payments.success")
        // IS_SIGNED is always true here; this event also reports send_payments, which the restore
        // event does not.
        event.attributes = mapOf(
            "\$event_trigger" to EventTrigger.INTERACTION.value,
            "scenario" to scenario.scenario.value,
            "account_name" to scenario.accountName?.lowercase(),
            "IS_SIGNED" to true,
            "total_payments" to size,
            "send_payments" to scenario.sendPayments,
            "scenario_id" to scenario.scenarioId
        )
        tracker.trackEvent(event)
    }
}
