package app.payment

/**
 * Immutable value holding four strings that describe a destination bank, compared by value.
 */
data class Bank(
    val dstBankName: String,
    val dstBic: String,
    val dstBankCs: String,
    val dstBankIcon: String,
)
