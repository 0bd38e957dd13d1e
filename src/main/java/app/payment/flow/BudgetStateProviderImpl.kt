package app.payment.flow

import app.payment.api.PaymentPartnerApi
import app.payment.model.PaymentData
import kotlinx.coroutines.flow.MutableStateFlow

class BudgetStateProviderImpl(
    private val repository: PaymentPartnerApi
) : BudgetStateProvider {
    /**
     * Hands out the repository state as is, without wrapping.
     */
    override fun invoke(): MutableStateFlow<PaymentData> = repository.state
}
