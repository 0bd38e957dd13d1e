/*
 * Calls setConfirmEnabled, then shows a dialog with a title, message and positive label but no
 * positive action.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

internal fun PaymentPresenter.showCardErrorDialog() {
    setConfirmEnabled()
    viewState?.showDialog(
        title = 2132017911,
        message = 2132017910,
        positiveLabel = 2132018136,
    )
}
