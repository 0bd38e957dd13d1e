package app.requests

import app.payment.api.PaymentPartnerApi

class RequestSenderImpl (
    private val paymentPartnerApi: PaymentPartnerApi,
): RequestSender {
    /**
     * Passes both values to searchUin unchanged, and any exception reaches the caller.
     */
    override suspend fun sendRequest(body: String, sig: String): Any? {
        return paymentPartnerApi.searchUin(body, sig)
    }
}
