/*
 * Makes the progress indicator visible; LoadReceiversSuspend calls it after handling a failed
 * load.
 */
package com.qualeto.android.payments.ui

@Suppress("FunctionName")
suspend fun ShowProgressSuspend(presenter: PaymentsPresenter) {
    presenter.viewState.setProgressVisible(true)
}
