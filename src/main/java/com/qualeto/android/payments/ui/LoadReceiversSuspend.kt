/*
 * Loads receivers through the presenter's client source and clears the empty indicator. It shows
 * the pager only on the first attach, then hides progress on success or reports the error and
 * shows progress otherwise.
 */
package com.qualeto.android.payments.ui

import app.crypto.result.Result

import app.util.AppUtils

@Suppress("FunctionName")
suspend fun LoadReceiversSuspend(presenter: PaymentsPresenter) {
    val result = presenter.clientSource()
    AppUtils.withMainContext { ClearLoadingFlagSuspend(presenter) }
    // The flag is cleared before view(), so later loads skip the pager call.
    if (presenter.isFirstAttach) {
        presenter.isFirstAttach = false
        presenter.pagerController.view()
    }
    if (result is Result.Success2<*>) {
        AppUtils.withMainContext { HideProgressSuspend(presenter) }
    } else {
        presenter.handleServerError(result as Result<*>)
        AppUtils.withMainContext { ShowProgressSuspend(presenter) }
    }
}
