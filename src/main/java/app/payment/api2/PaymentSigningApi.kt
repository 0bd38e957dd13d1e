package app.payment.api2

import app.crypto.result.Result
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.operation.PaymentType
import com.qualeto.android.domain.entity.payment.PaymentChannel
import com.qualeto.android.domain.entity.payment.SignPayment
import java.util.ArrayList

/**
 * Every parameter is nullable and every call returns Any?, so callers cast results themselves.
 * Most calls are keyed by orderId.
 */
interface PaymentSigningApi {

    /**
     * Pairs the order id with a SignPayment, as most order-keyed calls below do. getSigningStatus,
     * getSignature and getSignedPayment take only the id.
     */
    suspend fun createSignedPayment(orderId: String?, signPayment: SignPayment?): Any?

    suspend fun signPayment(signPayment: SignPayment?): Any?

    suspend fun getSigningStatus(orderId: String?): Any?

    suspend fun cancelSigning(orderId: String?, signPayment: SignPayment?): Any?

    suspend fun confirmSignedPayment(orderId: String?, signPayment: SignPayment?): Any?

    suspend fun signBatch(orderId: String?, signPayment: SignPayment?): Any?

    suspend fun signTransfer(orderId: String?, code: String?, signPayment: SignPayment?): Any?

    suspend fun getSignature(orderId: String?): Any?

    suspend fun signPaymentList(orderId: String?, data: List<Any?>?): Any?

    suspend fun signWithPaymentType(amount: Double?, recipient: String?, paymentType: String?, details: String?): Any?

    suspend fun resendSignCode(): Any?

    /** One operation of the history by its id (operation details). */
    suspend fun getOperation(operationId: String): Result<Operation>

    suspend fun signMultiplePayments(orderId: String?, signPayment: SignPayment?, paymentsData: List<Any?>?): Any?

    suspend fun createFullPayment(
        amount: Double?, senderAccount: String?, receiverAccount: String?, paymentType: PaymentType?,
        channel: PaymentChannel?, category: String?, city: String?, destinationCurrency: String?,
        sourceCurrency: String?, accType: String?
    ): Any?

    suspend fun createPaymentWithDetails(
        amount: Double?, accNumber: String?, account: String?,
        accKey: String?, commission: String?, signingStatus: String?,
        type: String?, message: String?
    ): Any?

    suspend fun verifySignature(signature: String?, calculatedHash: String?): Any?

    suspend fun signPaymentsArray(payments: ArrayList<Any>?): Any?

    suspend fun getSignedPayment(orderId: String?): Any?

    suspend fun getSignStatus(orderId: String?, signPayment: SignPayment?): Any?

    suspend fun rejectSignature(orderId: String?, signPayment: SignPayment?): Any?
}
