/*
 * Ends a refresh for InvoicingListPresenter: calls removeInvoice with null, passes any non-success
 * result to handleError, and hides the refresh indicator on the main context either way.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.invoices

import app.crypto.result.Result
import app.util.AppUtils

internal suspend fun InvoicingListPresenter.onRefreshContinuation() {
    when (val result = invoicesUseCase.removeInvoice(null) as Result<*>) {
        is Result.Success<*> -> {
            AppUtils.withMainContext { viewState.hideRefreshing() }
        }
        else -> {
            handleError(result)
            AppUtils.withMainContext { viewState.hideRefreshing() }
        }
    }
}
