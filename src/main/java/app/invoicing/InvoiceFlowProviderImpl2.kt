/*
 * Picks a repository flow by whether an id is given: paymentFormsFlow for null, accountsFlow
 * otherwise; the id's value itself is never used.
 */
package app.invoicing

import app.payment.api.PaymentRepository
import kotlinx.coroutines.flow.StateFlow

class InvoiceFlowProviderImpl2(
    private val repository: PaymentRepository
) : InvoiceFlowProvider2 {
    override fun observeInvoice(invoiceId: String?): StateFlow<*> =
        if (invoiceId == null)
            repository.paymentFormsFlow
        else repository.accountsFlow
}
