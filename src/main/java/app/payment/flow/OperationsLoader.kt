package app.payment.flow

import app.payment.api.PaymentPartnerApi

class OperationsLoader(
    private val repository: PaymentPartnerApi
) : ItemHandler {
    /**
     * Reads the partner flow's value once, at call time.
     */
    override suspend fun handle() =
        repository.validatePayment(repository.state.value.sum.accountNumber.orEmpty())
}
