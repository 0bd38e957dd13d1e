/*
 * Hides the view's empty-state indicator; LoadReceiversSuspend calls it after every load.
 */
package com.qualeto.android.payments.ui

@Suppress("FunctionName")
suspend fun ClearLoadingFlagSuspend(presenter: PaymentsPresenter) {
    presenter.viewState.setEmptyVisible(false)
}
