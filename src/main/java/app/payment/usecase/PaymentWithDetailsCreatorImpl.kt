package app.payment.usecase

import app.payment.api.PaymentSession
import app.payment.api.RequisitesRepository

class PaymentWithDetailsCreatorImpl(
    private val viewModel: RequisitesRepository,
    private val idGenerator: PaymentSession,
) : PaymentWithDetailsCreator {
    /**
     * The session token is inserted third, between the payment tokens and the commission token.
     * The other arguments pass through unchanged.
     */
    override suspend fun createPaymentWithDetails(
        src: String,
        payments: List<String>,
        commissionToken: String,
        confirmCode: String,
        createDraft: Boolean,
    ) =
        viewModel.sendPaymentTokens(
            src,
            payments,
            idGenerator.getToken(),
            commissionToken,
            confirmCode,
            createDraft,
        )
}
