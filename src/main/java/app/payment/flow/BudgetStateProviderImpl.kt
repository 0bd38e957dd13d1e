package app.payment.flow

import app.payment.api2.PaymentPartnerApi
import app.payment.model.PaymentData
import To.X_2

class BudgetStateProviderImpl(
    private val repository: PaymentPartnerApi
) : BudgetStateProvider {
    /**
     * Hands out the getPartnerFlow result as is, without wrapping.
     */
    override fun invoke(): X_2<PaymentData> = repository.getPartnerFlow()
}
