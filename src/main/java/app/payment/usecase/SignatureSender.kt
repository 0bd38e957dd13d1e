package app.payment.usecase

/**
 * Signs a payment and attaches files to it by payment id.
 */
interface SignatureSender {
    suspend fun signPayment(paymentId: String, signature: String): Any?
    suspend fun uploadAttachments(paymentId: String, attachments: List<*>): Any?
}
