package app.payment.usecase

import app.payment.api2.PaymentSession
import app.payment.api2.PaymentViewModel

class PaymentSubmitterImpl(
    private val viewModel: PaymentViewModel,
    private val idGenerator: PaymentSession,
) : PaymentSubmitter {
    /**
     * Adds the session token as the fourth argument. The token is read fresh on each call, not at
     * construction.
     */
    override suspend fun invoke(
        actionConfig: String,
        authCode: List<*>,
        orgTitleOrPaymentTypeId: String,
        operationState: Boolean,
    ): Any? =
        viewModel.submitPayment(
            actionConfig,
            authCode,
            orgTitleOrPaymentTypeId,
            idGenerator.token,
            operationState,
        )
}
