/*
 * Calls setConfirmEnabled, then shows a dialog with only a title and message.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

internal fun PaymentPresenter.showCancelDialog() {
    setConfirmEnabled()
    viewState?.showDialog(
        title = 2132018087,
        message = 2132018086,
    )
}
