/*
 * Carries opaquePaymentCard, panTail and paymentSystem, each nullable.
 */
package payment.card

data class XPayInfo(
    val opaquePaymentCard: String?,
    val panTail: String?,
    val paymentSystem: String?)
