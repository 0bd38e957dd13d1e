package app.invoicing

import app.payment.api.PaymentRepository

internal class InvoiceStateProviderImpl(
    private val repository: PaymentRepository
) : InvoiceStateProvider {
    /**
     * The same currenciesFlow that SetPayerUseCase and SetProductUseCase update.
     */
    override fun invoke() = repository.currenciesFlow
}
