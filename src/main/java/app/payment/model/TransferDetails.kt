package app.payment.model

/**
 * Holds the treasury bank details (bank name, BIC, correspondent account, account), with no checks
 * on their content; the server may leave any of them out.
 */
class TransferDetails(
    val dstBankName: String?,
    val dstBic: String?,
    val dstBankCs: String?,
    val dstAccount: String?
)
