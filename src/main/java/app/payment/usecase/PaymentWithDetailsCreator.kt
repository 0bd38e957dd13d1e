package app.payment.usecase

/**
 * Creates a payment with explicit details, where the company fields are optional.
 */
interface PaymentWithDetailsCreator {
    suspend operator fun invoke(
        paymentId: String,
        paymentData: List<*>,
        companyId: String?,
        companyName: String?,
        ignoreErrors: Boolean,
    ): Any?
}
