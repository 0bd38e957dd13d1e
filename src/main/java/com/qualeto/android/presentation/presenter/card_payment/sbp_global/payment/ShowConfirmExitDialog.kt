/*
 * Calls setConfirmEnabled, then shows a dialog whose positive button runs ActionRunner(29) bound
 * to this presenter.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import app.dispatch4.ActionRunner

internal fun PaymentPresenter.showConfirmExitDialog() {
    setConfirmEnabled()
    viewState?.showDialog(
        title = 2132017801,
        message = 2132017800,
        positiveLabel = 2132019461,
        positiveAction = ActionRunner(29, this),
    )
}
