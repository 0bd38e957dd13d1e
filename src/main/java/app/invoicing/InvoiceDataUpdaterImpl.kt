/*
 * Passes data and id unchanged, in that order, to repository.confirmOperation and returns its
 * value cast to Result<Unit>.
 */
package app.invoicing

import app.crypto.result.Result
import app.payment.api.PaymentRepository

internal class InvoiceDataUpdaterImpl(
    private val repository: PaymentRepository
) : InvoiceDataUpdater {
    override suspend fun invoke(data: String, id: String) =
        repository.confirmOperation(data, id) as Result<Unit>
}
