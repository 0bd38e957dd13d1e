package app.payment

/**
 * Marks what a payment can be made to (a recipient of a past payment, for example).
 */
interface PaymentItem
