package interactor

import app.payment.api2.PaymentCreationApi
import app.payment.api2.PaymentSession
import app.card.CardRepository
import com.qualeto.android.domain.entity.card.OperationName
import app.crypto.result.Result
import payment.card.CardToken

class CardPaymentInteractorImpl(private val cardRepository: PaymentCreationApi,
                                  private val restrictionsGateway: CardRepository,
                                private val userSession: PaymentSession
) : CardPaymentInteractor {
    override suspend fun payByCard(paymentCardId: String?, paymentAmount: Double?, currencyCode: String?,
                                   userRole: String?, cardToken: String?): Any? {
        return cardRepository.createScheduledPayment(paymentAmount, paymentCardId, currencyCode, userRole,
            cardToken)
    }

    override suspend fun checkRestrictions(amount: Double?, includeCommission: String?, currency: String?,
                                           comment: String?, paymentCardId: String?):
            Result<*> {
        // The card token is fetched first. Any non-success result is returned unchanged, so
        // createDetailedPayment is never called when this step fails.
        val tokenResult = restrictionsGateway.performCardOperation(OperationName.A2C_RESTRICTIONS, null)
        if (tokenResult !is Result.Success) return tokenResult
        // Null data gives a null token, and that null is still passed on. The cast throws if data
        // is non-null but not a CardToken.
        val cardToken = (tokenResult.data as CardToken?)?.token
        return cardRepository.createDetailedPayment(amount, cardToken, includeCommission, currency,
            comment, paymentCardId, userSession.getToken()) as Result<*>
    }

    /**
     * Forwards the card id straight to cancelPayment.
     */
    override suspend fun loadPaymentInfo(paymentCardId: String?) = cardRepository.cancelPayment(paymentCardId)
}
