package app.payment.api

import app.crypto.result.Result
import app.events.model.Commission
import bank.icon.BankIcon
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.payment.a2c.Recipient

/**
 * Account-to-card payments: recent card receivers, the restriction/commission check, the bank icon
 * by card bin and the payment itself. CardPaymentRepositoryImpl implements it; every call comes
 * back as a Result. The card is chosen by the token (x-card-token header); card pan, card id and
 * source account may be null.
 */
interface PaymentCreationApi {

    suspend fun lastReceivers(): Result<List<Recipient>>

    suspend fun checkRestrictions(
        amount: Double?,
        token: String?,
        srcAccount: String?,
        cardPan: String?,
        cardId: String?,
        currency: String?,
        intentId: String
    ): Result<Commission>

    suspend fun getBankIcon(bankId: String): Result<BankIcon>

    suspend fun payment(
        amount: Double?,
        token: String?,
        cardPan: String?,
        cardId: String?,
        srcAccount: String?
    ): Result<List<Operation>>
}
