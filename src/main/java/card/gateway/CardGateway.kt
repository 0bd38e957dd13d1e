/*
 * Declares the card operations available to callers, each as a suspend call. All but syncCards
 * wrap their outcome in Result; syncCards returns a nullable BankAccount instead. The
 * implementation forwards each call to a card or bank account repository.
 */
package card.gateway

import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.card.OperationName
import com.qualeto.android.domain.entity.card.WalletProvider
import com.qualeto.android.domain.entity.otp.DeliveryOption
import app.crypto.result.Result
import app.order.CardDesigns
import com.qualeto.android.domain.entity.card.CreateDigitalCardResultCode
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.otp.ConfirmationData
import payment.card.CardDetailsObject
import payment.card.CardToken
import payment.card.DigitalCardDetails
import payment.card.ReleaseCardResult
import payment.card.WalletDevices
import payment.card.XPayInfo

interface CardGateway {
    /**
     * Null cardNumber or expiryDate is accepted; the implementation passes either on as an empty
     * string.
     */
    suspend fun addCardToWallet(cardNumber: String?, expiryDate: String?, provider: WalletProvider): Result<XPayInfo>

    suspend fun changePin(cardId: String, newPin: String): Result<Unit>

    /**
     * The Pair's result code may be null while the DigitalCardDetails is present.
     */
    suspend fun activateCard(code: String, design: String): Result<Pair<CreateDigitalCardResultCode?, DigitalCardDetails>>

    suspend fun performCardOperation(cardType: OperationName): Result<CardToken>

    suspend fun fetchCardDetails(): Result<WalletDevices>

    suspend fun setCardSecretWord(secretWord: String, secretQuestion: String): Result<Unit>

    suspend fun loadCardStatement(cardId: String): Result<CardDetailsObject>

    /**
     * Returns a plain nullable value rather than a Result.
     */
    suspend fun syncCards(): BankAccount?

    suspend fun setCardState(code: String, state: CardState?): Result<Unit>

    suspend fun linkCardAccount(cardId: String?, accountId: String): Result<Unit>

    suspend fun sendOtp(deliveryOption: DeliveryOption): Result<ConfirmationData>

    suspend fun resendOtp(deliveryOption: DeliveryOption): Result<ConfirmationData>

    suspend fun sendOtpToDevice(option: DeliveryOption): Result<ConfirmationData>

    /**
     * Has the same Pair shape as activateCard, with ReleaseCardResult as the second element.
     */
    suspend fun blockCard(code: String, design: String): Result<Pair<CreateDigitalCardResultCode?, ReleaseCardResult>>

    suspend fun fetchWalletInfo(): Result<CardDesigns>

    /**
     * amount may be null; cardNumber and cardExpiry are sent in an OperationInfo2 together with a
     * session token.
     */
    suspend fun performCardPayment(
        cardType: OperationName, amount: Double?,
        cardNumber: String,
        cardExpiry: String
    ): Result<CardToken>
}
