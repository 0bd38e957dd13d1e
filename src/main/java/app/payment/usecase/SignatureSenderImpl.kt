package app.payment.usecase

import app.payment.api2.PaymentSession
import app.payment.api2.PaymentViewModel

class SignatureSenderImpl(
    private val viewModel: PaymentViewModel,
    private val idGenerator: PaymentSession,
) : SignatureSender {
    /**
     * The session token is read at call time and passed third, after paymentId and signature.
     */
    override suspend fun signPayment(
        paymentId: String,
        signature: String,
    ): Any? = viewModel.signPayment(paymentId, signature, idGenerator.token)

    /**
     * Uses the same session token as signPayment, passed as the third argument.
     */
    override suspend fun uploadAttachments(
        paymentId: String,
        attachments: List<*>,
    ): Any? = viewModel.addPaymentAttachments(paymentId, attachments, idGenerator.token)
}
