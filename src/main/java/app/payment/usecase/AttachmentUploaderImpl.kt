package app.payment.usecase

import app.payment.api2.PaymentViewModel

class AttachmentUploaderImpl(
    private val viewModel: PaymentViewModel,
) : AttachmentUploader {
    /**
     * Passes the list unchanged, so an empty list is forwarded too.
     */
    override suspend fun invoke(attachments: List<*>): Any? =
        viewModel.uploadAttachments(attachments)
}
