/*
 * Returns repository.operationsFlow cast as MutableStateFlow<CreateProductObject>, the same flow
 * that SummaryResetterImpl resets.
 */
package app.invoicing

import app.payment.api.PaymentRepository
import app.model2.CreateProductObject
import kotlinx.coroutines.flow.MutableStateFlow

internal class SummaryStateProviderImpl(
    private val repository: PaymentRepository
) : SummaryStateProvider {
    override fun invoke() = repository.operationsFlow as MutableStateFlow<CreateProductObject>
}
