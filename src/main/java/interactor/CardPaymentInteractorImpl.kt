/*
 * Implements CardPaymentInteractor over three collaborators: PaymentCreationApi makes the payment,
 * restriction and bank icon calls, CardRepository yields the card token, and PaymentSession the
 * user token. Only checkRestrictions chains calls, taking a card token first and then running the
 * restriction check with it.
 */
package interactor

import app.payment.api.PaymentCreationApi
import app.payment.api.PaymentSession
import app.card.CardRepository
import com.qualeto.android.domain.entity.card.OperationName
import app.crypto.result.Result
import app.events.model.Commission
import payment.card.CardToken

class CardPaymentInteractorImpl(private val cardRepository: PaymentCreationApi,
                                  private val restrictionsGateway: CardRepository,
                                private val userSession: PaymentSession
) : CardPaymentInteractor {
    /**
     * The arguments go to payment() as given, except that amount moves ahead of tokenToSend.
     */
    override suspend fun payByCard(tokenToSend: String?, amount: Double?, recipientCard: String?,
                                   toPartnerId: String?, senderAccNumber: String?) =
        cardRepository.payment(amount, tokenToSend, recipientCard, toPartnerId,
            senderAccNumber)

    override suspend fun checkRestrictions(amount: Double?, accountNumber: String?, cardNumber: String?,
                                           cardId: String?, currencyCode: String?):
            Result<Commission> {
        // The card token is fetched first. Any non-success result is returned unchanged, so
        // checkRestrictions is never called when this step fails.
        val tokenResult = restrictionsGateway.performCardOperation(OperationName.A2C_RESTRICTIONS, null)
        if (tokenResult !is Result.Success) return tokenResult as Result<Nothing>
        // A Success with null data, or a token that is itself null, sends a null cardToken on to
        // checkRestrictions rather than failing.
        val cardToken = (tokenResult.data as CardToken?)?.token
        // The user token is read with getToken() on every check, not stored.
        return cardRepository.checkRestrictions(amount, cardToken, accountNumber, cardNumber,
            cardId, currencyCode, userSession.getToken())
    }

    /**
     * Forwards the card number straight to getBankIcon.
     */
    override suspend fun loadPaymentInfo(card: String) = cardRepository.getBankIcon(card)
}
