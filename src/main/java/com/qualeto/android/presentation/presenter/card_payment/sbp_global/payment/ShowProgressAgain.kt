/*
 * Does the same as showProgress: sets progress visible, or does nothing when viewState is null.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

internal fun PaymentPresenter.showProgressAgain() {
    viewState?.setProgressVisible(true)
}
