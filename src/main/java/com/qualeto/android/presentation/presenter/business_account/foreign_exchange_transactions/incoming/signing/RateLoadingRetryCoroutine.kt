/*
 * Has the same body as RateLoadingCoroutine: it shows progress on the presenter's view if one is
 * attached.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

class RateLoadingRetryCoroutine(
    private val presenter: SigningOrderPresenter
) {
    suspend operator fun invoke() {
        presenter.viewState?.showProgress(true)
    }
}
