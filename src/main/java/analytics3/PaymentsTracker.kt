/*
 * Sends payment and swipe interaction events through the router. The scenario fields come from a
 * shared PaymentAnalyticsData, which callers update between calls.
 */
package analytics3

import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PaymentsSwipeType
import analytics.AnalyticsEvent
import analytics.AnalyticsRouter
import app.analytics.data.PaymentAnalyticsData

class PaymentsTracker(
    val analytics: AnalyticsRouter
) {
    /**
     * Shared state: scenario, scenario id, page values and the swipe counter are read from here,
     * and trackSwipe writes the counter.
     */
    val state: PaymentAnalyticsData = PaymentAnalyticsData()

    fun trackPayment(code: String?, popularCount: Int, isPopular: Boolean) {
        val event = AnalyticsEvent.PaymentsEvents.PaymentsEvent4("Payments.payment")
        // The page value depends on isPopular: true sends state.maxAmount, false sends
        // state.repeatCount. A null code yields a null payment_type, and "CARD" becomes "card".
        event.properties = mapOf(
            "\$event_trigger" to EventTrigger.INTERACTION.value,
            "scenario" to state.paymentsScenario?.value,
            "populars_count" to popularCount,
            "is_popular" to isPopular,
            "page" to (if (isPopular) {
                state.maxAmount
            } else {
                state.repeatCount
            }),
            "payment_type" to code?.lowercase(),
            "scenario_id" to state.paymentId
        )
        analytics.trackEvent(event)
    }

    fun trackSwipe(menuSize: Int, isPopular: Boolean) {
        val event = AnalyticsEvent.PaymentsEvents.PaymentsEvent12("Payments.swipe")
        // swipe_count is pre-incremented, so with the counter at 0 the first swipe reports 1 and
        // leaves the counter at 1.
        event.properties = mapOf(
            "\$event_trigger" to EventTrigger.INTERACTION.value,
            "swipe_type" to (if (isPopular) {
                PaymentsSwipeType.POPULAR
            } else {
                PaymentsSwipeType.PAYMENTS
            }).value,
            "swipe_count" to ++state.counter,
            "populars_count" to menuSize,
            "scenario" to state.paymentsScenario?.value,
            "scenario_id" to state.paymentId
        )
        analytics.trackEvent(event)
    }
}
