/*
 * Sends the payments success analytics event. It uses the same group lookup by the scenario's
 * endFrame to count payments and adds scenario details.
 */
package app.analytics.events

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventPaymentsScenario
import com.qualeto.android.core.analytics.EventTrigger

class PaymentsSuccessEvent(private val interactor: EventAnalyticsInteractorImpl) {
    fun track() {
        val state = interactor.holder
        val groupItems = interactor.repository.findOperations()
        val scenario = state.payments
        val accountNumber = scenario.endFrame
        val groupItem = groupItems?.find { it.accountNumber == accountNumber }
        val payments = groupItem?.payments
        // Falls back to 0 when findOperations returns null or no group has the scenario's endFrame
        // as its account number.
        val size = payments?.size ?: 0
        val tracker = state.analytics
        val event = AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceEvent13("Event.payments.success")
        // IS_SIGNED is always true here, and send_payments is taken from the scenario's
        // interpolator.
        event.attributes = mapOf(
            "\$event_trigger" to EventTrigger.INTERACTION.value,
            "scenario" to (scenario.startValue as EventPaymentsScenario).value,
            "account_name" to (scenario.startFrame as String?)?.lowercase(),
            "IS_SIGNED" to true,
            "total_payments" to size,
            "send_payments" to scenario.interpolator,
            "scenario_id" to scenario.endValue
        )
        tracker.trackEvent(event)
    }
}
