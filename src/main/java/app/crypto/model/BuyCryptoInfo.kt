package app.crypto.model

/**
 * A placed buy order. When transferLink is set the order still has to be confirmed on that page
 * (with the address, e-mail and time limit given); otherwise it is already being processed.
 */
data class BuyCryptoInfo(
    val operationId: String?,
    val walletAddress: String?,
    val confirmationEmail: String?,
    val timeToConfirm: Int?,
    val transferLink: String?,
    val successRedirectLink: String?,
    val failRedirectLink: String?,
)
