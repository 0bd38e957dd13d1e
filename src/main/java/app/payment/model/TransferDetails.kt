package app.payment.model

/**
 * Holds four non-null strings by position, with no checks on their content.
 */
class TransferDetails(
    val first: String,
    val second: String,
    val third: String,
    val fourth: String
)
