/*
 * Returns repository.currenciesFlow cast as MutableStateFlow<CreateInvoiceObject>, the same draft
 * flow that the resetter and setter use cases write.
 */
package app.invoicing

import app.payment.api.PaymentRepository
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import kotlinx.coroutines.flow.MutableStateFlow

internal class InvoiceStateProviderImpl(
    private val repository: PaymentRepository
) : InvoiceStateProvider {
    override fun invoke() = repository.currenciesFlow as MutableStateFlow<CreateInvoiceObject>
}
