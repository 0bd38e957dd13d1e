package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import app.savedstate.TaskDispatcher

/**
 * Confirm runs a TaskDispatcher built with this presenter.
 */
internal fun PaymentPresenter.showRetryDialog() {
    setConfirmEnabled()
    viewState?.showDialog(
        title = 2132017810,
        content = 2132017809,
        positive = 2132017808,
        confirm = TaskDispatcher(26, this),
    )
}
