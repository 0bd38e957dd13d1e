package app.payment.usecase

/**
 * Submits a payment using an auth code and an operation flag.
 */
interface PaymentSubmitter {
    suspend operator fun invoke(
        actionConfig: String,
        authCode: List<*>,
        orgTitleOrPaymentTypeId: String,
        operationState: Boolean
    ): Any?
}
