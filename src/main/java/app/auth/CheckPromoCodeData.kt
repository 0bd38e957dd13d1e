/*
 * Pairs two non-null strings, instructions and a chat message, for a promo code check.
 */
package app.auth

data class CheckPromoCodeData(
    val instructions: String,
    val chatMessage: String
)
