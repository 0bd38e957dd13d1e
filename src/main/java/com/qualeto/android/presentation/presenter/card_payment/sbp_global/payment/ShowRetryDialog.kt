/*
 * Calls setConfirmEnabled, then shows a dialog whose positive button runs TaskDispatcher(26) bound
 * to this presenter, with its own label.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import app.savedstate.TaskDispatcher

internal fun PaymentPresenter.showRetryDialog() {
    setConfirmEnabled()
    viewState?.showDialog(
        title = 2132017810,
        message = 2132017809,
        positiveLabel = 2132017808,
        positiveAction = TaskDispatcher(26, this),
    )
}
