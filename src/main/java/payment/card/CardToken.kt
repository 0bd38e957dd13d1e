package payment.card

/**
 * The one-time token for a card operation (card data, PIN, restrictions). The token may be null,
 * so readers must handle its absence.
 */
data class CardToken(val token: String?)
