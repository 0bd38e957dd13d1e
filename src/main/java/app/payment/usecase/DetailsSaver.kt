package app.payment.usecase

/**
 * Saves the details for a payment id.
 */
interface DetailsSaver {
    suspend operator fun invoke(paymentId: String): Any?
}
