package interactor

import com.qualeto.android.domain.entity.operation.PaymentType
import com.qualeto.android.domain.entity.payment.PaymentChannel
import com.qualeto.android.domain.entity.payment.SignPayment
import app.crypto.result.Result

/**
 * Payment operations on nullable inputs. Most results are Any?, so callers must check the result
 * type. createPayments has both arguments defaulting to null, so it can be called with none.
 */
interface PaymentInteractor {
    /**
     * Parameters are nullable. The implementation does no null checks and forwards them as given.
     */
    suspend fun payFromAccount(amount: Double?, currencyCode: String?, userRole: String?,
                               cardToken: String?): Any?

    suspend fun signPayment(paymentImage: String?, payment: SignPayment?): Any?

    suspend fun createPaymentsFromParsedFile(filePath: String?): Result<List<SignPayment?>>

    /**
     * Takes no input. The implementation returns the signing status as is.
     */
    suspend fun loadDocuments(): Any?

    suspend fun sendOtp(filePath: String?, priority: List<String?>?): Any?

    suspend fun createPaymentDraft(payment: SignPayment?): Any?

    suspend fun fetchTemplates(filePath: String?): Any?

    suspend fun checkPayment(filePath: String?, parsedFile: SignPayment?): Any?

    suspend fun createPayments(getTaxDebtPayment: SignPayment? = null,
                               getSberBankCommissionPayment: List<SignPayment?>? = null): Any?

    suspend fun signDocuments(signPayments: ArrayList<SignPayment>?): Any?

    suspend fun validatePayment(fileName: String?, signedPayment: SignPayment?): Any?

    suspend fun submitPayment(getTaxDebtPayment: String?, signedPayment: SignPayment?): Any?

    suspend fun confirmPayment(getSberBankCommissionPayment: SignPayment?): Any?

    suspend fun loadHistory(getTaxDebtPayment: String?): Any?

    suspend fun updatePayment(paySberBankCommission: SignPayment?): Any?

    suspend fun import1cFile(getTaxDebtPayment: String?): Any?

    suspend fun makeTransfer(amount: Double?, priority: String?, order: String?, currencyCode: String?, phone: String?,
                             cardToken: String?): Any?

    suspend fun createTransfer(amount: Double?,
                               code:String?,
                               purpose: String?,
                               paymentType: PaymentType?,
                               paymentChannel: PaymentChannel?,
                               purposeNumber:String?,
                               cardToken: String?,
                               senderName: String?,
                               senderInn: String?,
                               senderKpp: String?,
    ): Any?

    suspend fun requestSign(getSberBankCommissionPayment: String?, getTaxDebtPayment: String?,
                            selectedProduct: SignPayment?): Any?

    suspend fun checkStatus(getSberBankCommissionPayment: String?, getTaxDebtPayment: String?): Any?

}
