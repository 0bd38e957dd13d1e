/*
 * Passes the submit arguments to the repository's requestOtp in their own order. The session
 * token, read from PaymentSession at call time, is inserted fourth, just before operationState.
 */
package app.payment.usecase

import app.payment.api.PaymentSession
import app.payment.api.RequisitesRepository

class PaymentSubmitterImpl(
    private val viewModel: RequisitesRepository,
    private val idGenerator: PaymentSession,
) : PaymentSubmitter {
    override suspend fun submitPayment(
        actionConfig: String,
        authCode: List<String>,
        orgTitleOrPaymentTypeId: String,
        operationState: Boolean,
    ) =
        viewModel.requestOtp(
            actionConfig,
            authCode,
            orgTitleOrPaymentTypeId,
            idGenerator.getToken(),
            operationState,
        )
}
