/*
 * Describes a header by color string, texts, type, optional icon URL and details.
 */
package app.crypto.model

data class Header(
    val backgroundColor: String,
    val title: String,
    val description: String,
    val iconUrl: String?,
    val type: String,
    val details: HeaderDetails?
)
