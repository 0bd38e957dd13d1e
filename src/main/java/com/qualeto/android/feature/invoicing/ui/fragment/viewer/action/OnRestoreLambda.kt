/*
 * Restores a deleted invoice by the id and period index from the delete result; on success it
 * reopens the invoice viewer with the presenter's doc data and invoice, otherwise it passes the
 * result to error handling.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer.action

import app.util.AppUtils
import app.nav.invoice.ToInvoiceFileViewer
import app.crypto.result.Result

class OnRestoreLambda(
    private val presenter: ActionBottomSheetPresenter,
    private val invoiceId: String,
    private val periodIndex: Int
) {
    suspend fun invoke() {
        val result = presenter.restoreInvoiceUseCase(invoiceId, periodIndex)
        if (result is Result.Success<*>) {
            // Navigation is run through withMainContext because invoke is a suspend call.
            AppUtils.withMainContext {
                val mainStore = presenter.mainStore
                val docData = presenter.docData
                val invoice = presenter.invoice
                mainStore.navigateSlideTop(ToInvoiceFileViewer(docData, invoice))
            }
        }
        if (result !is Result.Success<*>) {
            presenter.handleServerError(result, null)
        }
    }
}
