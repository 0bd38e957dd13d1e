/*
 * Loads via repository.loadAccountLimits; a null id or a null result throws NullPointerException.
 */
package app.invoicing

import app.payment.api.PaymentRepository

class InvoiceLoaderImpl(
    private val repository: PaymentRepository
) : InvoiceLoader {
    override suspend fun loadInvoice(invoiceId: String?): Any =
        repository.loadAccountLimits(invoiceId!!)!!
}
