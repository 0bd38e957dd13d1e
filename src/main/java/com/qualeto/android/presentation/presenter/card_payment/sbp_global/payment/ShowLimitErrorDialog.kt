/*
 * Calls setConfirmEnabled, then shows a dialog with a title, message and positive label but no
 * positive action.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

internal fun PaymentPresenter.showLimitErrorDialog() {
    setConfirmEnabled()
    viewState?.showDialog(
        title = 2132017909,
        message = 2132017908,
        positiveLabel = 2132019461,
    )
}
