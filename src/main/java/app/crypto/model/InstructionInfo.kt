package app.crypto.model

/** How to confirm an import/export operation: where to send, the confirmation page and its redirects. */
data class InstructionInfo(
    val receiverAddress: String,
    val confirmationEmail: String,
    val timeToConfirm: Int,
    val url: String,
    val successRedirectLink: String,
    val failRedirectLink: String,
)
