/*
 * Declares the me2me calls: two bank lists, two commission quotes (one keyed by
 * receiverPhoneNumber, one by accNumber), a transfer by account, and confirmTransfer, which
 * returns a list of operations. Every parameter is nullable, so callers may pass null anywhere.
 */
package app.sbp.facade

import app.crypto.result.Result
import app.events.model.Commission
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank

/**
 * Me2me transfers between the client's own accounts in SBP banks; every call returns the
 * repository's Result.
 */
interface SbpMe2MeFacade {
    suspend fun loadAccount(paymentId: String?, eventId: String?): Result<Unit>

    suspend fun loadCardData(): Result<List<Me2MeBank>>

    suspend fun commission(
        amount: Double?,
        bankId: String?,
        currency: String?,
        receiverPhoneNumber: String?,
    ): Result<Commission>

    suspend fun transferToCard(
        amount: Double?,
        currency: String?,
        bankId: String?,
        accNumber: String?,
    ): Result<Operation>

    suspend fun confirmTransfer(
        confirm: Boolean?,
        paymentId: String?,
        eventId: String?,
        commissionToken: String?,
    ): Result<List<Operation>>

    suspend fun loadOperation(): Result<List<Me2MeBank>>

    /**
     * calculateFee takes amount, currency, bankId and accNumber in the same order as
     * transferToCard, so the same four values can be passed to both.
     */
    suspend fun calculateFee(
        amount: Double?,
        currency: String?,
        bankId: String?,
        accNumber: String?,
    ): Result<Commission>
}
