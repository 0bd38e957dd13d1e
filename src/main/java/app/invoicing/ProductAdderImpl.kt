package app.invoicing

import app.payment.api.PaymentRepository

internal class ProductAdderImpl(
    private val repository: PaymentRepository
) : ProductAdder {
    /**
     * Delegates to loadFees; no local state is touched.
     */
    override suspend fun invoke() = repository.loadFees()
}
