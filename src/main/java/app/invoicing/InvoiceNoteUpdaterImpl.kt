/*
 * Forwards note to repository.loadTemplate and returns its value, cast to Result<List<Partner>>,
 * unchanged.
 */
package app.invoicing

import app.crypto.result.Result
import app.model2.Partner
import app.payment.api.PaymentRepository

internal class InvoiceNoteUpdaterImpl(
    private val repository: PaymentRepository
) : InvoiceNoteUpdater {
    override suspend fun invoke(note: String) = repository.loadTemplate(note) as Result<List<Partner>>
}
