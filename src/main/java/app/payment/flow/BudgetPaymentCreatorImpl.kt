package app.payment.flow

import app.payment.api2.PaymentPartnerApi
import app.payment.api2.PaymentSession

class BudgetPaymentCreatorImpl(
    private val repository: PaymentPartnerApi,
    private val partnerRepository: PaymentSession
) : BudgetPaymentCreator {

    override suspend fun invoke(paymentId: String, type: String): PartnerResponse {
        // The token is fetched anew on each call and must be obtained before updatePartner runs.
        val partnerData = partnerRepository.getToken()

        return repository.updatePartner(paymentId, type, partnerData)
    }
}
