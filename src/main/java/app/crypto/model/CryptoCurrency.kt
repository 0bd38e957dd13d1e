/*
 * Describes a currency by code and name; icon and symbol may be null.
 */
package app.crypto.model

data class CryptoCurrency(
    val code: String,

    val icon: String?,
    val name: String,
    val symbol: String?
)
