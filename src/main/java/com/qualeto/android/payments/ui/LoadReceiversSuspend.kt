package com.qualeto.android.payments.ui

import app.crypto.result.Result

import app.util.UiHelpers

@Suppress("FunctionName")
suspend fun LoadReceiversSuspend(presenter: PaymentsPresenter) {
    val result = presenter.clientSource()
    UiHelpers.withMainContext { ClearLoadingFlagSuspend(presenter) }
    // Only the run while the flag is still set opens the pager.
    if (presenter.isFirstAttach) {
        presenter.isFirstAttach = false
        presenter.pagerController.view()
    }
    // Any result other than Success2 keeps the progress showing.
    if (result is Result.Success2<*>) {
        UiHelpers.withMainContext { HideProgressSuspend(presenter) }
    } else {
        presenter.handleServerError(result as Result<*>)
        UiHelpers.withMainContext { ShowProgressSuspend(presenter) }
    }
}
