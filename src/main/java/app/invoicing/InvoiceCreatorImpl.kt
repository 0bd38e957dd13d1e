/*
 * Runs repository.loadRepeatOperations and returns its value cast to Result<Unit>, with no further
 * handling.
 */
package app.invoicing

import app.crypto.result.Result
import app.payment.api.PaymentRepository

internal class InvoiceCreatorImpl(
    private val repository: PaymentRepository
) : InvoiceCreator {
    override suspend fun invoke() = repository.loadRepeatOperations() as Result<Unit>
}
