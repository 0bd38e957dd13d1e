package com.qualeto.android.feature.invoicing.ui.fragment.invoices

import app.crypto.result.Result
import com.google.android.gms.internal.mlkit_common.z_2

internal suspend fun InvoicingListPresenter.onRefreshContinuation() {
    // Refreshing is hidden on both success and failure, so the indicator never stays on.
    when (val result = invoicesUseCase.removeInvoice(null) as Result<*>) {
        is Result.Success<*> -> {
            z_2.o { viewState.hideRefreshing() }
        }
        else -> {
            handleError(result)
            z_2.o { viewState.hideRefreshing() }
        }
    }
}
