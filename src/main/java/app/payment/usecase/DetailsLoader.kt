package app.payment.usecase

/**
 * Loads the stored details for a payment id.
 */
interface DetailsLoader {
    suspend operator fun invoke(paymentId: String): Any?
}
