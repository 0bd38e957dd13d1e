package app.payment.flow

import app.payment.api.PaymentPartnerApi

/**
 * Delegates straight to the repository; returns Unit, so completion is not reported here.
 */
class RefreshAction(private val repository: PaymentPartnerApi) : Refresher {
    override fun invoke() {
        repository.clear()
    }
}
