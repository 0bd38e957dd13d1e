/*
 * Forwards the id, null included, to repository.loadOperationStatus and throws
 * NullPointerException on a null result.
 */
package app.invoicing

import app.payment.api.PaymentRepository

class InvoiceRemoverImpl(
    private val repository: PaymentRepository
) : InvoiceRemover {
    override suspend fun removeInvoice(invoiceId: String?): Any =
        repository.loadOperationStatus(invoiceId)!!
}
