/*
 * Waits for the first invoice from the presenter's flow and renders its preview, or does nothing
 * if the flow completes empty.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import kotlinx.coroutines.flow.firstOrNull as awaitValueOrNull

class DownloadPreviewFile(private val presenter: SignaturePresenter) {

    suspend operator fun invoke() {
        presenter
            .invoiceFlowProvider()
            .awaitValueOrNull()
            ?.let { presenter.renderPreview(it.preview) }
    }
}
