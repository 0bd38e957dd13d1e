/*
 * Adapts CardGateway onto CardRepository, except that syncCards goes to
 * BankAccountRepository.cardAccount. Most methods pass their arguments straight through. A few
 * turn nulls into empty strings, and performCardPayment builds an OperationInfo2 using a token
 * from PaymentSession.
 */
package card.gateway

import app.card.CardRepository
import app.payment.api.PaymentSession
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.card.OperationName
import com.qualeto.android.domain.entity.card.WalletProvider
import com.qualeto.android.domain.entity.otp.DeliveryOption
import payment.card.OperationInfo2

class CardGatewayImpl(
    private val cardService: CardRepository,
    private val walletService: BankAccountRepository,
    private val requestIdProvider: PaymentSession
) : CardGateway {

    /**
     * orEmpty sends empty strings in place of a null card number or holder.
     */
    override suspend fun addCardToWallet(cardNumber: String?, cardHolder: String?, provider: WalletProvider) =
        cardService.addCardToWallet(cardNumber.orEmpty(), cardHolder.orEmpty(), provider)

    override suspend fun changePin(cardId: String, newPin: String) =
        cardService.changePin(cardId, newPin)

    /**
     * Forwards to cardService.cancelCard with code and design unchanged.
     */
    override suspend fun activateCard(code: String, design: String) =
        cardService.cancelCard(code, design)

    /**
     * Passes null as the second argument, so no OperationInfo2 accompanies the operation.
     */
    override suspend fun performCardOperation(cardType: OperationName) =
        cardService.performCardOperation(cardType, null)

    override suspend fun fetchCardDetails() =
        cardService.fetchOtpOptions()

    override suspend fun setCardSecretWord(secretWord: String, secretQuestion: String) =
        cardService.unlockCard(secretWord, secretQuestion)

    override suspend fun loadCardStatement(cardId: String) =
        cardService.loadCard(cardId)

    override suspend fun syncCards() =
        walletService.cardAccount()

    override suspend fun setCardState(code: String, state: CardState?) =
        cardService.updateCardState(code, state)

    /**
     * A null cardId becomes an empty string before cardService.activateCard is called.
     */
    override suspend fun linkCardAccount(cardId: String?, accountId: String) =
        cardService.activateCard(cardId.orEmpty(), accountId)

    override suspend fun sendOtp(deliveryOption: DeliveryOption) =
        cardService.requestChangeCardStateOtp(deliveryOption)

    override suspend fun resendOtp(deliveryOption: DeliveryOption) =
        cardService.requestOtp(deliveryOption)

    /**
     * Forwards to cardService.resendOtp, while resendOtp above forwards to cardService.requestOtp.
     */
    override suspend fun sendOtpToDevice(option: DeliveryOption) =
        cardService.resendOtp(option)

    override suspend fun blockCard(code: String, design: String) =
        cardService.freezeCard(code, design)

    override suspend fun fetchWalletInfo() =
        cardService.fetchCards()

    /**
     * requestIdProvider.getToken() is read on each call, so every payment carries the session
     * token current at that moment. amount is passed as given, null included, and cardExpiry goes
     * into the commissionToken field.
     */
    override suspend fun performCardPayment(
        cardType: OperationName,
        amount: Double?,
        cardNumber: String,
        cardExpiry: String
    ) = cardService.performCardOperation(
        name = cardType,
        operationInfo = OperationInfo2(
            amount = amount,
            srcAccount = cardNumber,
            intentId = requestIdProvider.getToken(),
                commissionToken = cardExpiry
        )
    )
}
