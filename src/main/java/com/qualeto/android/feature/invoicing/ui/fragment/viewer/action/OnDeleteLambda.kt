/*
 * Deletes the presenter's invoice through its delete use case; on success it offers a restore and
 * navigates away, otherwise it hands the result to server error handling, and in both cases
 * loading is cleared at the end.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.viewer.action

import com.qualeto.android.feature.invoicing.R
import app.crypto.result.Result

class OnDeleteLambda(private val presenter: ActionBottomSheetPresenter) {
    suspend fun invoke() {
        val invoice = presenter.invoice
        // The second value is the period index later passed to the restore dialog.
        val pair = presenter.deleteInvoiceUseCase.deleteInvoice(invoice.id) as Pair<Result<*>, Int>
        val result = pair.first
        if (result is Result.Success<*>) {
            presenter.viewState.showConfirmDialog(invoice.id, pair.second)
            val partnerId = invoice.partner.id
            val value = presenter.observePartnerInvoicesUseCase.observeInvoice(partnerId).value as List<*>?
            val integer: Int? = if (value != null) value.size else null
            // A null or non-empty partner invoice list navigates up; only a known empty list, such
            // as size 0, pops back to the partner list.
            if (integer == null || integer != 0) {
                presenter.mainStore.navigateUp()
            } else {
                // No invoices left for the partner: return to the partner list
                presenter.mainStore.popBackStackTo(R.id.nav_invoice_partners)
            }
        }
        if (result !is Result.Success<*>) {
            presenter.handleServerError(result, null)
        }
        presenter.viewState.setLoading(false)
    }
}
