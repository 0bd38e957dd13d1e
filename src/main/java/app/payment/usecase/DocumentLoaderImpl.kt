package app.payment.usecase

import app.payment.api.RequisitesRepository

class DocumentLoaderImpl(
    private val viewModel: RequisitesRepository,
) : DocumentLoader {
    /**
     * Forwards the INN unchanged, with no local lookup.
     */
    override suspend fun loadDocument(documentId: String) =
        viewModel.checkReceiver(documentId)
}
