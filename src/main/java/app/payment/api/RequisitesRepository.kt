/*
 * Declares the payment-by-requisites contract as one interface. The non-suspending calls give
 * access to the shared form and its error list, and every suspending call returns a Result.
 * requestOtp and sendPaymentTokens take the same source account, payment tokens, intent id and
 * commission token.
 */
package app.payment.api

import app.crypto.result.Result
import app.events.model.CommissionToken
import app.events.model.PaymentOperation
import app.payment.Bank
import app.payment.PaymentData
import app.payment.ReceiverInfo
import app.payment.RecentCounterParty
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.domain.entity.receiver.ResultCode
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The payment by requisites: the form state the steps share, the validation errors the server
 * returned for it, and the calls that search, validate, save, confirm and send it. The use cases in
 * app.payment.usecase reach it one call each.
 */
interface RequisitesRepository {

    /**
     * Returned as MutableStateFlow, so callers can both collect the form and write a new
     * PaymentData into it.
     */
    fun getState(): MutableStateFlow<PaymentData>

    /**
     * Typed as ArrayList, a mutable list; removeError is the declared way to drop one entry.
     */
    fun getErrors(): ArrayList<ValidationError>

    fun removeError(item: ValidationError)

    /** Clears the form and its errors. */
    fun reset()

    suspend fun getRecentCounterParties(name: String?, limit: Int?, offset: Int?): Result<List<RecentCounterParty>>

    suspend fun getCommissionToken(srcAccount: String, paymentTokens: List<String?>, intentId: String): Result<CommissionToken>

    /**
     * Answers with a commission token paired with the server's validation result for a single
     * payment token.
     */
    suspend fun calculateCommission(
        intentId: String,
        srcAccount: String,
        paymentToken: String,
    ): Result<Pair<CommissionToken, ValidationData.ValidationResult>>

    suspend fun checkReceiver(inn: String): Result<Pair<ResultCode, Boolean>>

    suspend fun validatePayment(srcAccount: String): Result<ValidationData>

    suspend fun getBanks(query: String): Result<List<Bank>>

    suspend fun getReceivers(name: String?): Result<List<ReceiverInfo>>

    /**
     * Answers with the saved payment operation together with its commission token.
     */
    suspend fun createOrUpdatePayment(
        intentId: String,
        srcAccount: String,
        accountName: String,
        paymentId: String,
    ): Result<Pair<PaymentOperation, CommissionToken>>

    suspend fun requestOtp(
        srcAccount: String,
        paymentTokens: List<String>,
        commissionToken: String,
        intentId: String,
        isSinglePayment: Boolean,
    ): Result<ConfirmationData>

    /**
     * Takes the same arguments as requestOtp plus code, and answers with the resulting list of
     * operations.
     */
    suspend fun sendPaymentTokens(
        srcAccount: String,
        paymentTokens: List<String>,
        intentId: String,
        commissionToken: String,
        code: String,
        isSingleTransfer: Boolean,
    ): Result<List<Operation>>

    suspend fun deletePayments(paymentIds: List<String>): Result<Unit>
}
