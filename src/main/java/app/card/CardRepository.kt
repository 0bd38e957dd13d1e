package app.card

import app.crypto.result.Result
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.card.OperationName
import com.qualeto.android.domain.entity.card.WalletProvider
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import payment.card.OperationInfo2

/**
 * Most methods return Any?, so callers must cast the result. Only unlockCard, requestConfirmation
 * and performCardOperation return a typed Result.
 */
interface CardRepository {

    suspend fun getCards(): Any?

    suspend fun setCardState(cardId: String, state: CardState): Any?

    suspend fun addCardToWallet(cardId: String, walletData: String, provider: WalletProvider): Any?

    suspend fun unlockCard(cardId: String, code: String): Result<Card>

    /**
     * sendOtp, resendOtp and requestConfirmation take only a DeliveryOption. No card id is passed
     * to them.
     */
    suspend fun sendOtp(deliveryOption: DeliveryOption): Any?

    suspend fun requestConfirmation(deliveryOption: DeliveryOption): Result<ConfirmationData>

    suspend fun refreshCards(): Any?

    suspend fun activateCard(cardId: String, code: String): Any?

    suspend fun changePin(cardId: String, pin: String): Any?

    suspend fun performCardOperation(
        name: OperationName,
        data: OperationInfo2
    ): Result<CardOperation>

    suspend fun resendOtp(deliveryOption: DeliveryOption): Any?

    suspend fun renameCard(cardId: String, name: String): Any?

    suspend fun getCardDetails(cardId: String): Any?

    suspend fun blockCard(cardId: String, reason: String): Any?

}
