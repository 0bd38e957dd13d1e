package app.payment.flow

import app.payment.api2.PaymentPartnerApi

class RecipientSearchImpl(private val repository: PaymentPartnerApi) : RecipientSearch {
    /**
     * Delegates to fetchPartnerStatus with type unchanged; no filtering happens here.
     */
    override suspend fun invoke(type: String): List<PartnerResponse> = repository.fetchPartnerStatus(type)
}
