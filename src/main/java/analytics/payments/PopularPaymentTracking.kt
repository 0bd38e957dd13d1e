/*
 * Reports a popular navbar payment. It sets the shared scenario to NAVBAR_POPULAR, sizes the
 * interactor's first event, and passes the network code of the chosen payment type with a true
 * flag.
 */
package analytics.payments

import com.qualeto.android.core.analytics.PaymentScenario
import com.qualeto.android.domain.entity.operation.PaymentType
import com.qualeto.android.data.network.response.operation.PaymentType as ResponsePaymentType
import kotlinx.coroutines.flow.firstOrNull

class PopularPaymentTracking(
    private val interactor: PaymentsAnalyticsInteractorImpl,
    private val paymentType: PaymentType?,
) {

    suspend fun track() {
        interactor.state.state.paymentScenario = PaymentScenario.NAVBAR_POPULAR
        val paymentIdentityMethods = interactor.event()
            .firstOrNull()
        // A null payment type sends null in place of a code, and a flow that emits nothing counts
        // as zero.
        interactor.state.trackPayment(
            paymentType?.let { type ->
                // Maps the domain payment type to the network one by enum name; throws if none matches
                ResponsePaymentType.values().first { it.name == type.name }.value
            },
            paymentIdentityMethods?.size ?: 0,
            true
        )
    }
}
