/*
 * Replaces the draft in repository.currenciesFlow with a default CreateInvoiceObject, discarding
 * any date, products and payer set earlier.
 */
package app.invoicing

import app.payment.api.PaymentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject

internal class InvoiceResetterImpl : InvoiceResetter {
    /**
     * Must be assigned before invoke is called, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: PaymentRepository

    override fun invoke() {
        val invoiceFlow = repository.currenciesFlow as MutableStateFlow<CreateInvoiceObject>
        invoiceFlow.value = CreateInvoiceObject()
    }
}
