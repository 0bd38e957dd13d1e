/*
 * Every call is a suspend function. The calls take a SignPayment, a code, ids or plain amount
 * fields, and their Results carry ConfirmationData, operation lists, commissions, parse results or
 * Unit. Several calls take a nullable SignPayment while others require one, so a missing payment
 * is allowed only where the type says so.
 */
package app.payment.api

import app.crypto.result.Result
import app.events.model.CheckPaymentRestriction
import app.events.model.Commission
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.operation.PaymentType
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.payment.Parse1cFile
import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.android.domain.entity.payment.PaymentChannel
import com.qualeto.android.domain.entity.payment.SignPayment

/**
 * Payment signing and sending: OTP requests, signing with the code, payments between own accounts,
 * commissions, barcode payments and 1C files. PaymentRemoteDataSource implements it; every call
 * comes back as a Result.
 */
interface PaymentSigningApi {

    /**
     * Takes the code together with a nullable payment and a list of operation ids, and returns
     * confirmation data instead of operations.
     */
    suspend fun requestPaymentConfirmation(code: String, payment: SignPayment?, operationIds: List<String>): Result<ConfirmationData>

    suspend fun getSignedOperations(payment: SignPayment): Result<List<Operation>>

    suspend fun confirmPayment(barcodeId: String, payment: SignPayment?): Result<ConfirmationData>

    /**
     * Shares its exact signature with the first sendBarcodePayment below, (barcodeId, payment)
     * returning Result<Unit>.
     */
    suspend fun sendPaymentBySign(barcodeId: String, payment: SignPayment): Result<Unit>

    suspend fun sendBarcodePayment(barcodeId: String, payment: SignPayment): Result<Unit>

    /**
     * An overload that differs from the one above in its three parameters and nullable payment,
     * and returns the resulting operations instead of Unit.
     */
    suspend fun sendBarcodePayment(code: String, id: String, payment: SignPayment?): Result<List<Operation>>

    suspend fun createPaymentsWithoutValidation(fileId: String): Result<List<Event.PaymentsToSign.Detail>>

    suspend fun signMultiplePayments(code: String, ids: List<String>): Result<List<Operation>>

    suspend fun updatePaymentOperations(code: String, payment: SignPayment): Result<List<Operation>>

    suspend fun signOperations(code: String, payment: SignPayment): Result<List<Operation>>

    /**
     * Takes an ArrayList, not a List, so a caller holding a read-only list has to copy it first.
     */
    suspend fun deletePayments(ids: ArrayList<String>): Result<Unit>

    /**
     * intentId is the only non-nullable parameter here; every amount, account and token field may
     * be null.
     */
    suspend fun getOperationsBetweenAccounts(
        amount: Double?, currency: String?, dstAccount: String?, srcAccount: String?,
        paymentId: String?, intentId: String, commissionToken: String?
    ): Result<List<Operation>>

    suspend fun getBetweenAccountsCommission(
        amount: Double?, currency: String?, srcAccount: String?, dstAccount: String?
    ): Result<Commission>

    /**
     * Besides the amount, currency and source account, it takes the payment type, channel and the
     * recipient's account, BIC, INN, name and purpose, all nullable.
     */
    suspend fun getCommission(
        amount: Double?, currency: String?, srcAccount: String?, paymentType: PaymentType?,
        paymentChannel: PaymentChannel?, dstAccount: String?, dstBic: String?,
        dstInn: String?, dstName: String?, purpose: String?
    ): Result<Commission>

    suspend fun getPaymentRestriction(): Result<CheckPaymentRestriction>

    suspend fun getSignCommission(barcodeId: String, payment: SignPayment): Result<Commission>

    suspend fun parseBarcode(content: String, payerAccount: String): Result<ParseBarcode>

    suspend fun parse1cFile(fileId: String): Result<Parse1cFile>

    suspend fun getOperation(operationId: String): Result<Operation>
}
