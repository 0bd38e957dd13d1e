/*
 * Hides the progress indicator; LoadReceiversSuspend calls it after a successful load.
 */
package com.qualeto.android.payments.ui

@Suppress("FunctionName")
suspend fun HideProgressSuspend(presenter: PaymentsPresenter) {
    presenter.viewState.setProgressVisible(false)
}
