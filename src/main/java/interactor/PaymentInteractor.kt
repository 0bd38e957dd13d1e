/*
 * Declares the payment use cases: commissions for transfers and signed payments, signing and OTP
 * confirmation, batch creation from 1C files, barcode parsing and operation lookup. Every method
 * suspends and wraps its value in Result, whose Success case carries the data. Most String
 * arguments are nullable, and PaymentInteractorImpl turns many of them into empty strings before
 * calling the API.
 */
package interactor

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
import app.crypto.result.Result

/**
 * Payment operations of the payment screens, each one call of the signing API (see
 * PaymentInteractorImpl). createPayments has both arguments defaulting to null, so it can be
 * called with the payment alone or with the ids alone.
 */
interface PaymentInteractor {
    /**
     * Commission of a transfer between two of the client's accounts.
     */
    suspend fun payFromAccount(amount: Double?, dstAccCurrencyCode: String?, dstAccountNumber: String?,
                               serviceId: String?): Result<Commission>

    suspend fun signPayment(barcodeId: String?, payment: SignPayment?): Result<ConfirmationData>

    suspend fun createPaymentsFromParsedFile(parsedFileId: String?): Result<List<Event.PaymentsToSign.Detail>>

    suspend fun loadDocuments(): Result<CheckPaymentRestriction>

    /**
     * A null code or id list reaches the API as an empty string or an empty list.
     */
    suspend fun sendOtp(code: String?, ids: List<String>?): Result<List<Operation>>

    suspend fun createPaymentDraft(payment: SignPayment): Result<List<Operation>>

    /**
     * The implementation passes filePath to ImageStore.deleteImage and returns its String result.
     */
    suspend fun fetchTemplates(filePath: String?): Result<String>

    suspend fun checkPayment(barcodeId: String?, payment: SignPayment): Result<Unit>

    suspend fun createPayments(payment: SignPayment? = null,
                               ids: List<String>? = null): Result<ConfirmationData>

    /**
     * This overload has no defaults, so a call with no arguments resolves to the confirmation
     * variant above; this one returns a commission between two accounts.
     */
    suspend fun createPayments(amount: Double?, currencyCode: String?, srcUserAccount: String?,
                               dstUserAccount: String?): Result<Commission>

    suspend fun signDocuments(ids: ArrayList<String>): Result<Unit>

    suspend fun validatePayment(barcodeId: String?, payment: SignPayment): Result<Unit>

    suspend fun submitPayment(barcodeId: String?, payment: SignPayment): Result<Commission>

    suspend fun confirmPayment(payment: SignPayment): Result<List<Operation>>

    suspend fun loadHistory(operationId: String?): Result<Operation>

    suspend fun updatePayment(payment: SignPayment): Result<List<Operation>>

    suspend fun import1cFile(fileId: String?): Result<Parse1cFile>

    /**
     * In PaymentInteractorImpl only currencyCode is given a default; dstAccount is passed ahead of
     * srcAccount, matching this parameter order.
     */
    suspend fun makeTransfer(amount: Double?, dstAccount: String?, srcAccount: String?, currencyCode: String?,
                             paymentId: String?, commissionToken: String?): Result<List<Operation>>

    /**
     * All ten arguments are nullable, and PaymentInteractorImpl hands them to getCommission in
     * this order with no defaults.
     */
    suspend fun createTransfer(amount: Double?,
                               currency: String?,
                               srcAccount: String?,
                               paymentType: PaymentType?,
                               paymentChannel: PaymentChannel?,
                               dstAccount: String?,
                               dstBic: String?,
                               dstInn: String?,
                               dstName: String?,
                               purpose: String?,
    ): Result<Commission>

    /**
     * Unlike validatePayment, this takes an extra code and returns operations; the implementation
     * calls the three-argument sendBarcodePayment.
     */
    suspend fun requestSign(code: String?, barcodeId: String?,
                            payment: SignPayment?): Result<List<Operation>>

    suspend fun checkStatus(content: String?, payerAccount: String?): Result<ParseBarcode>

}
