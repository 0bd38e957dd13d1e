package app.invoicing

import app.payment.api.PaymentRepository
import tink.fips.config.ChatDatabaseCalls

internal class InvoiceFlowProviderImpl(
    private val repository: PaymentRepository
) : InvoiceFlowProvider {
    /**
     * Declared as StateFlow, so callers cannot assign through it, unlike the other providers.
     */
    override fun invoke() = ChatDatabaseCalls.toStateFlow(repository.templatesFlow)
}
