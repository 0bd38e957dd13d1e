package app.payment.usecase

/**
 * Uploads a list of attachments whose element type is left open.
 */
interface AttachmentUploader {
    suspend operator fun invoke(attachments: List<*>): Any?
}
