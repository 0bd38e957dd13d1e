package app.payment.flow

import app.payment.api.PaymentPartnerApi
import app.payment.api.PaymentSession
import app.crypto.result.Result
import app.events.model.CommissionToken
import com.qualeto.android.domain.entity.payment.validation.ValidationData

class BudgetPaymentCreatorImpl(
    private val repository: PaymentPartnerApi,
    private val partnerRepository: PaymentSession
) : BudgetPaymentCreator {

    override suspend fun invoke(paymentId: String, type: String): Result<Pair<CommissionToken, ValidationData.Budget>> {
        // The token is fetched anew on each call and must be obtained before validateCommission runs.
        val partnerData = partnerRepository.getToken()

        return repository.validateCommission(paymentId, type, partnerData)
    }
}
