/*
 * Marks the shared analytics state as a navbar payment, then reports the source with the size of
 * the interactor's first event.
 */
package analytics.payments

import com.qualeto.android.core.analytics.PaymentScenario
import kotlinx.coroutines.flow.firstOrNull

class NavbarPaymentTracking(
    private val interactor: PaymentsAnalyticsInteractorImpl,
    private val source: String,
) {

    suspend fun track() {
        interactor.state.state.paymentScenario = PaymentScenario.NAVBAR
        // If the flow completes without emitting, or emits null, the count below becomes zero.
        val paymentIdentityMethods = interactor.event()
            .firstOrNull()
        interactor.state.trackPayment(source, paymentIdentityMethods?.size ?: 0, false)
    }
}
