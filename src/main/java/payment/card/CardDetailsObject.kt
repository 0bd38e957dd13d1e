/*
 * Wraps optional card details in one nullable field.
 */
package payment.card

data class CardDetailsObject(
        val cardDetails: CardDetails2?)
