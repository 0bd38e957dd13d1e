/*
 * Holds a title with its description text, nested inside PaymentOption.
 */
package app.crypto.model

data class Description(
    val title: String,
    val description: String
)
