package com.qualeto.android.payments.ui

import app.crypto.result.Result

import com.google.android.gms.internal.mlkit_common.z_2

@Suppress("FunctionName")
suspend fun LoadReceiversSuspend(presenter: PaymentsPresenter) {
    val result = presenter.clientSource()
    z_2.o { ClearLoadingFlagSuspend(presenter) }
    // Only the run while the flag is still set opens the pager.
    if (presenter.isFirstAttach) {
        presenter.isFirstAttach = false
        presenter.pagerController.view()
    }
    // Any result other than Success2 keeps the progress showing.
    if (result is Result.Success2<*>) {
        z_2.o { HideProgressSuspend(presenter) }
    } else {
        presenter.handleServerError(result as Result<*>)
        z_2.o { ShowProgressSuspend(presenter) }
    }
}
