/*
 * Builds and sends the payments restore analytics event. It finds the operation group whose
 * account number matches the scenario's endFrame and reports how many payments that group holds,
 * along with scenario details.
 */
package app.analytics.events

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventPaymentsScenario
import com.qualeto.android.core.analytics.EventTrigger

class PaymentsRestoreEvent(private val paymentsEvent: EventAnalyticsInteractorImpl) {
    fun track() {
        val state = paymentsEvent.holder
        val iterable = paymentsEvent.repository.findOperations()
        val scenario = state.payments
        val accountNumber = scenario.endFrame
        // Group of the account the scenario runs for
        val list =
            iterable?.find { it.accountNumber == accountNumber }
        val customerList = list?.payments
        // Null when findOperations returns null or no group matches. The attributes below report
        // it as 0.
        val size = customerList?.size
        with(paymentsEvent) {
            paymentsEvent.holder.analytics.trackEvent(
                AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceEvent11("Event.payments.restore").apply {
                    // The scenario cast throws ClassCastException if startValue is not an
                    // EventPaymentsScenario. account_name becomes null when startFrame is null.
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "scenario" to (scenario.startValue as EventPaymentsScenario).value,
                        "account_name" to (scenario.startFrame as String?)?.lowercase(),
                        "total_payments" to (size ?: 0),
                        "scenario_id" to scenario.endValue
                    )
                }
            )
        }
    }
}
