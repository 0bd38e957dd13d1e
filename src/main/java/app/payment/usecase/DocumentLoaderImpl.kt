package app.payment.usecase

import app.payment.api2.PaymentViewModel

class DocumentLoaderImpl(
    private val viewModel: PaymentViewModel,
) : DocumentLoader {
    /**
     * Forwards the id unchanged, with no local lookup.
     */
    override suspend fun invoke(documentId: String): Any? =
        viewModel.loadDocument(documentId)
}
