/*
 * Hides the progress indicator; a null viewState makes the call do nothing.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

internal fun PaymentPresenter.hideProgress() {
    viewState?.setProgressVisible(false)
}
