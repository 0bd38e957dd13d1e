package app.invoicing

import app.payment.api.PaymentRepository

internal class SummaryStateProviderImpl(
    private val repository: PaymentRepository
) : SummaryStateProvider {
    /**
     * The same operationsFlow that SummaryResetterImpl overwrites with CreateProductObject(0).
     */
    override fun invoke() = repository.operationsFlow
}
