package app.payment.usecase

import app.crypto.result.Result

/**
 * Deletes the saved payments with the given ids (the drafts the form created).
 */
interface AttachmentUploader {
    suspend fun uploadFiles(attachments: List<String>): Result<Unit>
}
