package interactor

import app.payment.api2.PaymentSession
import app.payment.api2.PaymentSigningApi
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.operation.PaymentType
import com.qualeto.android.domain.entity.payment.PaymentChannel
import com.qualeto.android.domain.entity.payment.SignPayment
import app.gateway2.EventGateway
import app.image.ImageStore
import app.crypto.result.Result

/**
 * Each call is forwarded to the signing API, the image store or the event gateway. Calls that need
 * the session token read it from userSession on every call rather than caching it.
 */
class PaymentInteractorImpl(private val paymentRepository: PaymentSigningApi,
                              private val documentGateway: ImageStore,
                              private val eventPublisher: EventGateway,
                              private val userSession: PaymentSession
) : PaymentInteractor {
    override suspend fun payFromAccount(amount: Double?, currencyCode: String?, userRole: String?,
                                        cardToken: String?): Any? {
        return paymentRepository.createSignedPayment(amount, currencyCode, userRole, cardToken)
    }

    override suspend fun signPayment(paymentImage: String?,
                                     payment: SignPayment?): Any? {
        return paymentRepository.signBatch(paymentImage, payment)
    }

    override suspend fun createPaymentsFromParsedFile(filePath: String?): Result<List<SignPayment?>> {
        val result = paymentRepository.getSignature(filePath)
        // A failed getSignature result is returned before the event gateway is touched.
        if (result !is Result.Success) return result
        val payments = result.data
        // The result of loading events only decides whether to publish. The value returned is
        // always the getSignature result.
        val existingEvents = eventPublisher.loadAllEvents()
        // The payments are published only when loading the events did not succeed
        if (existingEvents is Result.Success) return result
        // The event gets its own ArrayList copy of the payments. The returned result keeps the
        // original list.
        eventPublisher.describeEvent(Event.PaymentsToSign(ArrayList(payments)))
        return result
    }

    override suspend fun loadDocuments(): Any? {
        return paymentRepository.getSigningStatus()
    }

    override suspend fun sendOtp(filePath: String?,
                                 priority: List<String?>?): Any? {
        return paymentRepository.signPaymentList(filePath, priority)
    }

    override suspend fun createPaymentDraft(payment: SignPayment?): Any? {
        return paymentRepository.signWithPaymentType(payment)
    }

    override suspend fun fetchTemplates(filePath: String?): Any? {
        // This goes to the image store, not the signing API, and passes the path through
        // unchanged.
        return documentGateway.deleteImage(filePath)
    }

    override suspend fun checkPayment(filePath: String?,
                                      parsedFile: SignPayment?): Any? {
        return paymentRepository.confirmSignedPayment(filePath, parsedFile)
    }

    override suspend fun createPayments(getTaxDebtPayment: SignPayment?,
                                        getSberBankCommissionPayment: List<SignPayment?>?): Any? {
        // The session token is read at call time and passed before either payment argument, which
        // may be null.
        return paymentRepository.signMultiplePayments(userSession.getToken(),
            getTaxDebtPayment, getSberBankCommissionPayment)
    }

    override suspend fun signDocuments(signPayments: ArrayList<SignPayment>?): Any? {
        return paymentRepository.signPaymentsArray(signPayments)
    }

    override suspend fun validatePayment(fileName: String?,
                                         signedPayment: SignPayment?): Any? {
        return paymentRepository.signPayment(fileName, signedPayment)
    }

    override suspend fun submitPayment(getTaxDebtPayment: String?,
                                       signedPayment: SignPayment?): Any? {
        return paymentRepository.rejectSignature(getTaxDebtPayment,
            signedPayment)
    }

    override suspend fun confirmPayment(getSberBankCommissionPayment: SignPayment?): Any? {
        return paymentRepository.verifySignature(userSession.getToken(),
            getSberBankCommissionPayment)
    }

    override suspend fun loadHistory(getTaxDebtPayment: String?): Any? {
        return paymentRepository.cancelSigning(getTaxDebtPayment)
    }

    override suspend fun updatePayment(paySberBankCommission: SignPayment?): Any? {
        return paymentRepository.resendSignCode(userSession.getToken(),
            paySberBankCommission)
    }

    override suspend fun import1cFile(getTaxDebtPayment: String?): Any? {
        return paymentRepository.getSignedPayment(getTaxDebtPayment)
    }

    override suspend fun makeTransfer(amount: Double?, priority: String?, order: String?, currencyCode: String?,
                                      phone: String?,
                                      cardToken: String?): Any? {
        // A null currency code falls back to "RUB". Every other argument, including null ones, is
        // passed on as given.
        return paymentRepository.createPaymentWithDetails(amount,
            if (currencyCode != null) currencyCode else "RUB",
            priority, order, phone, userSession.getToken(), cardToken)
    }

    override suspend fun createTransfer(amount: Double?,
                                        code: String?,
                                        purpose: String?,
                                        paymentType: PaymentType?,
                                        paymentChannel: PaymentChannel?,
                                        purposeNumber: String?,
                                        cardToken: String?,
                                        senderName: String?,
                                        senderInn: String?,
                                        senderKpp: String?
    ): Any? {
        // All ten arguments are passed in declaration order. Most are nullable Strings, so the
        // compiler would not catch two adjacent ones being swapped.
        return paymentRepository.createFullPayment(amount, code, purpose, paymentType, paymentChannel,
            purposeNumber, cardToken, senderName, senderInn, senderKpp)
    }

    override suspend fun requestSign(getSberBankCommissionPayment: String?,
                                     getTaxDebtPayment: String?,
                                     selectedProduct: SignPayment?): Any? {
        // The two String arguments keep their order and are passed straight to signTransfer.
        return paymentRepository.signTransfer(getSberBankCommissionPayment, getTaxDebtPayment,
            selectedProduct)
    }

    override suspend fun checkStatus(getSberBankCommissionPayment: String?,
                                     getTaxDebtPayment: String?): Any? {
        return paymentRepository.getSignStatus(getSberBankCommissionPayment, getTaxDebtPayment)
    }
}
