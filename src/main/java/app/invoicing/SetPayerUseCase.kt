/*
 * Copies the partner's name, INN and KPP into the invoice draft in repository.currenciesFlow,
 * keeping every other field.
 */
package app.invoicing

import app.model2.Partner
import app.payment.api.PaymentRepository
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import kotlinx.coroutines.flow.MutableStateFlow

internal class SetPayerUseCase(
    private val repository: PaymentRepository
) : PayerSetter {
    override suspend fun invoke(payer: Partner) {
        val flow = repository.currenciesFlow as MutableStateFlow<CreateInvoiceObject>
        val invoice = flow.value
        // If the copy equals the current value, StateFlow does not emit to its collectors.
        flow.value = invoice.copy(
            partnerName = payer.name,
            partnerInn = payer.inn,
            partnerKpp = payer.kpp
        )
    }
}
