/*
 * Calls setConfirmEnabled, then shows a dialog with a title, message and positive label but no
 * positive action.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

internal fun PaymentPresenter.showTimeoutDialog() {
    setConfirmEnabled()
    viewState?.showDialog(
        title = 2132017897,
        message = 2132017896,
        positiveLabel = 2132019461,
    )
}
