/*
 * Wraps the payment options offered for a crypto purchase, kept in a mutable list.
 */
package app.crypto.model

data class BuyingCryptoRestrictions(val paymentOptions: ArrayList<PaymentOption>)
