/*
 * Turns on the signing view's progress indicator; it does nothing while viewState is null.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

class RateLoadingCoroutine(
    private val presenter: SigningOrderPresenter
) {
    suspend operator fun invoke() {
        presenter.viewState?.showProgress(true)
    }
}
