package card.gateway

import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.card.OperationName
import com.qualeto.android.domain.entity.card.WalletProvider
import com.qualeto.android.domain.entity.otp.DeliveryOption
import java.io.InputStream

/**
 * Every call returns a Result, so failures come back as values for the caller to inspect.
 */
interface CardGateway {
    suspend fun addCardToWallet(cardNumber: String, expiryDate: String, provider: WalletProvider): Result<Unit>

    suspend fun changePin(cardId: String, newPin: String): Result<Unit>

    suspend fun activateCard(cardId: String, pin: String): Result<Unit>

    suspend fun performCardOperation(cardType: OperationName): Result<String>

    suspend fun fetchCardDetails(): Result<List<localData.card.data01>>

    suspend fun changeCardLimit(cardId: String, newLimit: String): Result<Unit>

    suspend fun loadCardStatement(cardId: String): Result<InputStream>

    suspend fun syncCards(): Result<Unit>

    suspend fun setCardState(cardId: String, state: CardState): Result<Unit>

    suspend fun linkCardAccount(cardId: String, accountId: String): Result<Unit>

    suspend fun sendOtp(option: DeliveryOption): Result<Unit>

    suspend fun resendOtp(option: DeliveryOption): Result<Unit>

    suspend fun sendOtpToDevice(option: DeliveryOption): Result<Unit>

    suspend fun blockCard(cardId: String, reason: String): Result<Unit>

    suspend fun fetchWalletInfo(): Result<localData.card.data04>

    /**
     * Only amount may be null; the card number and expiry are required strings.
     */
    suspend fun performCardPayment(
        cardType: OperationName, amount: Double?,
        cardNumber: String,
        cardExpiry: String
    ): Result<Unit>
}
