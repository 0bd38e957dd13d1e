/*
 * Returns a read-only StateFlow view of repository.templatesFlow, so callers can observe it but
 * not write to it.
 */
package app.invoicing

import app.payment.api.PaymentRepository
import kotlinx.coroutines.flow.asStateFlow

internal class InvoiceFlowProviderImpl(
    private val repository: PaymentRepository
) : InvoiceFlowProvider {
    override fun invoke() = repository.templatesFlow.asStateFlow()
}
