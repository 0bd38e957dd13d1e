/*
 * Declares suspend card operations: card design listing, state changes, wallet provisioning,
 * activation, OTP requests and options, cancel and freeze, generic card operations, PIN change,
 * loading one card and unlocking.
 */
package app.card

import app.crypto.result.Result
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.card.OperationName
import com.qualeto.android.domain.entity.card.WalletProvider
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import payment.card.OperationInfo2
import app.order.CardDesigns
import com.qualeto.android.domain.entity.card.CreateDigitalCardResultCode
import payment.card.CardDetailsObject
import payment.card.CardToken
import payment.card.DigitalCardDetails
import payment.card.ReleaseCardResult
import payment.card.WalletDevices
import payment.card.XPayInfo

/**
 * Card endpoints wrapped in Result (CardRepositoryImpl). Every call returns a Result, so failures
 * come back as values for the caller to inspect.
 */
interface CardRepository {

    suspend fun fetchCards(): Result<CardDesigns>

    /**
     * state is nullable, so callers may send a code with no target state.
     */
    suspend fun updateCardState(code: String, state: CardState?): Result<Unit>

    suspend fun addCardToWallet(deviceId: String, walletAccountId: String, provider: WalletProvider): Result<XPayInfo>

    suspend fun activateCard(cardId: String, pinCode: String): Result<Unit>

    /**
     * requestChangeCardStateOtp, requestOtp and resendOtp take only a DeliveryOption. No card id is
     * passed to them.
     */
    suspend fun requestChangeCardStateOtp(option: DeliveryOption): Result<ConfirmationData>

    suspend fun requestOtp(option: DeliveryOption): Result<ConfirmationData>

    suspend fun fetchOtpOptions(): Result<WalletDevices>

    /**
     * The first half of the pair is a nullable result code, so a successful Result can still carry
     * no code next to the DigitalCardDetails.
     */
    suspend fun cancelCard(code: String, design: String): Result<Pair<CreateDigitalCardResultCode?, DigitalCardDetails>>

    /**
     * Same shape as cancelCard, but the second half is a ReleaseCardResult.
     */
    suspend fun freezeCard(code: String, design: String): Result<Pair<CreateDigitalCardResultCode?, ReleaseCardResult>>

    /**
     * operationInfo may be null; the operation is then chosen by name alone, and the outcome is a
     * CardToken.
     */
    suspend fun performCardOperation(
        name: OperationName,
        operationInfo: OperationInfo2?
    ): Result<CardToken>

    suspend fun resendOtp(option: DeliveryOption): Result<ConfirmationData>

    /**
     * Identifies the card by a token reference and payment system rather than by a card id.
     */
    suspend fun changePin(tokenRef: String, paymentSystem: String): Result<Unit>

    suspend fun loadCard(cardId: String): Result<CardDetailsObject>

    /**
     * Takes a secret word and secret question only; no card id or code is passed.
     */
    suspend fun unlockCard(secretWord: String, secretQuestion: String): Result<Unit>

}
