package app.payment.usecase

import app.payment.api.PaymentSession
import app.payment.api.RequisitesRepository

class SignatureSenderImpl(
    private val viewModel: RequisitesRepository,
    private val idGenerator: PaymentSession,
) : SignatureSender {
    /**
     * The session token is read at call time and passed first, as the intent id, then the source
     * account and the payment token.
     */
    override suspend fun signPayment(
        paymentId: String,
        signature: String,
    ) = viewModel.calculateCommission(idGenerator.getToken(), paymentId, signature)

    /**
     * Uses the same session token as signPayment, passed as the third argument.
     */
    override suspend fun uploadAttachments(
        paymentId: String,
        attachments: List<String?>,
    ) = viewModel.getCommissionToken(paymentId, attachments, idGenerator.getToken())
}
