package app.sbp.facade

import app.crypto.result.Result
import app.events.model.Commission
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.sbp.PreConfirm
import com.qualeto.android.domain.entity.sbp.SbpReceivers

/**
 * Transfers by phone over SBP. phone and srcAccount are passed together in most calls.
 */
interface SbpPaymentFacade {
    /**
     * phone comes before srcAccount, the same order the implementation forwards.
     */
    suspend fun searchBanks(phone: String?, srcAccount: String?): Result<SbpReceivers>

    suspend fun loadBankList(): Result<SbpReceivers>

    suspend fun sendPayment(
        amount: Double?,
        bankId: String?,
        currency: String?,
        phone: String?,
        srcAccount: String?,
        commissionToken: String?,
    ): Result<List<Operation>>

    suspend fun loadBankDetails(bankId: String?, phone: String?, srcAccount: String?): Result<PreConfirm>

    suspend fun checkStatus(phone: String?, srcAccount: String?): Result<SbpReceivers>

    suspend fun calculateCommission(
        receiverSum: Double?,
        bankId: String?,
        currencyCode: String?,
        receiverPhone: String?,
        senderAccount: String?,
    ): Result<Commission>
}
