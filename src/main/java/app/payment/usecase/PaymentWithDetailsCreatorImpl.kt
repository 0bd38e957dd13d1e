package app.payment.usecase

import app.payment.api2.PaymentSession
import app.payment.api2.PaymentViewModel

class PaymentWithDetailsCreatorImpl(
    private val viewModel: PaymentViewModel,
    private val idGenerator: PaymentSession,
) : PaymentWithDetailsCreator {
    /**
     * The session token is inserted third, between paymentData and companyId. Nulls and
     * ignoreErrors pass through unchanged.
     */
    override suspend fun invoke(
        paymentId: String,
        paymentData: List<*>,
        companyId: String?,
        companyName: String?,
        ignoreErrors: Boolean,
    ): Any? =
        viewModel.createPaymentWithDetails(
            paymentId,
            paymentData,
            idGenerator.token,
            companyId,
            companyName,
            ignoreErrors,
        )
}
