/*
 * Implements PaymentInteractor by forwarding to PaymentSigningApi, one call per method except
 * createPaymentsFromParsedFile, with null String ids and codes replaced by empty strings and null
 * id lists by empty lists. PaymentSession supplies a token for the two methods that need one,
 * through a getToken() call each time. EventGateway is touched only by
 * createPaymentsFromParsedFile, which publishes the created payments after a successful event
 * load, and ImageStore only by fetchTemplates. API results are returned unchanged; no method
 * retries or maps errors.
 */
package interactor

import app.events.model.CheckPaymentRestriction
import app.events.model.Commission
import app.payment.api.PaymentSession
import app.payment.api.PaymentSigningApi
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.operation.PaymentType
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.payment.Parse1cFile
import com.qualeto.android.domain.entity.payment.ParseBarcode
import com.qualeto.android.domain.entity.payment.PaymentChannel
import com.qualeto.android.domain.entity.payment.SignPayment
import app.gateway.EventGateway
import app.image.ImageStore
import app.crypto.result.Result

class PaymentInteractorImpl(private val paymentRepository: PaymentSigningApi,
                              private val documentGateway: ImageStore,
                              private val eventPublisher: EventGateway,
                              private val userSession: PaymentSession
) : PaymentInteractor {
    override suspend fun payFromAccount(amount: Double?, dstAccCurrencyCode: String?, dstAccountNumber: String?,
                                        serviceId: String?): Result<Commission> {
        // This is the same API call as the four-argument createPayments; here the third and fourth
        // positions carry dstAccountNumber and serviceId.
        return paymentRepository.getBetweenAccountsCommission(amount, dstAccCurrencyCode, dstAccountNumber, serviceId)
    }

    override suspend fun signPayment(barcodeId: String?,
                                     payment: SignPayment?): Result<ConfirmationData> {
        // Only barcodeId is defaulted; a null payment reaches confirmPayment as null.
        return paymentRepository.confirmPayment(barcodeId.orEmpty(), payment)
    }

    override suspend fun createPaymentsFromParsedFile(parsedFileId: String?): Result<List<Event.PaymentsToSign.Detail>> {
        // A null file id is sent as an empty string.
        val result = paymentRepository.createPaymentsWithoutValidation(parsedFileId.orEmpty())
        // A failed result is returned before the event gateway is touched.
        if (result !is Result.Success) return result
        val payments = result.data
        // The result of loading events only decides whether to publish. The value returned is
        // always the creation result.
        val existingEvents = eventPublisher.loadAllEvents()
        // The payments are published only when loading the events succeeded
        if (existingEvents !is Result.Success) return result
        // ArrayList(payments) copies the created details into the event, and the describeEvent
        // result is not consulted.
        eventPublisher.describeEvent(Event.PaymentsToSign(ArrayList(payments)))
        return result
    }

    override suspend fun loadDocuments(): Result<CheckPaymentRestriction> {
        return paymentRepository.getPaymentRestriction()
    }

    override suspend fun sendOtp(code: String?,
                                 ids: List<String>?): Result<List<Operation>> {
        // Both defaults mean signMultiplePayments never sees null: a null code becomes an empty
        // string, and null ids become an empty list.
        return paymentRepository.signMultiplePayments(code.orEmpty(), ids.orEmpty())
    }

    override suspend fun createPaymentDraft(payment: SignPayment): Result<List<Operation>> {
        return paymentRepository.getSignedOperations(payment)
    }

    override suspend fun fetchTemplates(filePath: String?): Result<String> {
        // documentGateway is used nowhere else; filePath goes to deleteImage and its String result
        // is returned as is.
        return documentGateway.deleteImage(filePath.orEmpty())
    }

    override suspend fun checkPayment(barcodeId: String?,
                                      payment: SignPayment): Result<Unit> {
        return paymentRepository.sendPaymentBySign(barcodeId.orEmpty(), payment)
    }

    override suspend fun createPayments(payment: SignPayment?,
                                        ids: List<String>?): Result<ConfirmationData> {
        // The user token is read on every call. With the interface defaults, createPayments()
        // sends a null payment and an empty id list.
        return paymentRepository.requestPaymentConfirmation(userSession.getToken(),
            payment, ids.orEmpty())
    }

    override suspend fun createPayments(amount: Double?, currencyCode: String?, srcUserAccount: String?,
                                        dstUserAccount: String?): Result<Commission> {
        // srcUserAccount and dstUserAccount fill the positions that payFromAccount uses for
        // dstAccountNumber and serviceId.
        return paymentRepository.getBetweenAccountsCommission(amount, currencyCode, srcUserAccount, dstUserAccount)
    }

    override suspend fun signDocuments(ids: ArrayList<String>): Result<Unit> {
        // The ids list is handed to deletePayments as the caller's own object, with no null or
        // empty check.
        return paymentRepository.deletePayments(ids)
    }

    override suspend fun validatePayment(barcodeId: String?,
                                         payment: SignPayment): Result<Unit> {
        // Calls the two-argument sendBarcodePayment; requestSign uses the three-argument overload
        // that also takes the code.
        return paymentRepository.sendBarcodePayment(barcodeId.orEmpty(), payment)
    }

    override suspend fun submitPayment(barcodeId: String?,
                                       payment: SignPayment): Result<Commission> {
        // Takes the same barcode and payment pair as validatePayment, but asks for the commission
        // of the signing instead.
        return paymentRepository.getSignCommission(barcodeId.orEmpty(), payment)
    }

    override suspend fun confirmPayment(payment: SignPayment): Result<List<Operation>> {
        // The code the user typed travels in the payment itself.
        return paymentRepository.updatePaymentOperations(payment.code.orEmpty(), payment)
    }

    override suspend fun loadHistory(operationId: String?): Result<Operation> {
        return paymentRepository.getOperation(operationId.orEmpty())
    }

    override suspend fun updatePayment(payment: SignPayment): Result<List<Operation>> {
        // Takes the code from the payment just as confirmPayment does, but calls signOperations
        // rather than updatePaymentOperations.
        return paymentRepository.signOperations(payment.code.orEmpty(), payment)
    }

    override suspend fun import1cFile(fileId: String?): Result<Parse1cFile> {
        // A null fileId is sent as an empty string; the parsed file comes back inside the Result.
        return paymentRepository.parse1cFile(fileId.orEmpty())
    }

    override suspend fun makeTransfer(amount: Double?, dstAccount: String?, srcAccount: String?, currencyCode: String?,
                                      paymentId: String?,
                                      commissionToken: String?): Result<List<Operation>> {
        // A null currency code falls back to "RUB". Every other argument, including null ones, is
        // passed on as given; the request id is the intent id.
        return paymentRepository.getOperationsBetweenAccounts(amount,
            if (currencyCode != null) currencyCode else "RUB",
            dstAccount, srcAccount, paymentId, userSession.getToken(), commissionToken)
    }

    override suspend fun createTransfer(amount: Double?,
                                        currency: String?,
                                        srcAccount: String?,
                                        paymentType: PaymentType?,
                                        paymentChannel: PaymentChannel?,
                                        dstAccount: String?,
                                        dstBic: String?,
                                        dstInn: String?,
                                        dstName: String?,
                                        purpose: String?
    ): Result<Commission> {
        // None of the ten nullable values is defaulted or checked before getCommission.
        return paymentRepository.getCommission(amount, currency, srcAccount, paymentType, paymentChannel,
            dstAccount, dstBic, dstInn, dstName, purpose)
    }

    override suspend fun requestSign(code: String?,
                                     barcodeId: String?,
                                     payment: SignPayment?): Result<List<Operation>> {
        // The two String arguments keep their order and are passed straight on.
        return paymentRepository.sendBarcodePayment(code.orEmpty(), barcodeId.orEmpty(),
            payment)
    }

    override suspend fun checkStatus(content: String?,
                                     payerAccount: String?): Result<ParseBarcode> {
        // Both the barcode content and the payer account become empty strings when null.
        return paymentRepository.parseBarcode(content.orEmpty(), payerAccount.orEmpty())
    }
}
