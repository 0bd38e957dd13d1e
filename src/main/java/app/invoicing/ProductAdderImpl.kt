/*
 * Forwards to repository.loadFees and returns its value cast to Result<List<Invoice.Product>>,
 * without inspecting it.
 */
package app.invoicing

import app.crypto.result.Result
import app.payment.api.PaymentRepository
import com.qualeto.android.domain.entity.invoicing.Invoice

internal class ProductAdderImpl(
    private val repository: PaymentRepository
) : ProductAdder {
    override suspend fun invoke() = repository.loadFees() as Result<List<Invoice.Product>>
}
