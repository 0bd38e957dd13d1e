package app.payment.usecase

/**
 * Creates a payment from the current payment state when invoked.
 */
interface PaymentCreator {
    suspend operator fun invoke(): Any?
}
