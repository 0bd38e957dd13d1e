/*
 * Holds the title and subtitle shown for a deal limit.
 */
package app.crypto.model

data class DealLimit(
    val title: String,
    val subtitle: String,
)
