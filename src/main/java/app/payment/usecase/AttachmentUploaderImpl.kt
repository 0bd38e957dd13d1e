/*
 * Passes the given id list straight to the repository's deletePayments and returns its Result.
 */
package app.payment.usecase

import app.payment.api.RequisitesRepository

class AttachmentUploaderImpl(
    private val viewModel: RequisitesRepository,
) : AttachmentUploader {
    override suspend fun uploadFiles(attachments: List<String>) =
        viewModel.deletePayments(attachments)
}
