/*
 * Hides the refresh indicator on the presenter's view, which must be a MerchantView.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

class OnRefreshCompletionLambda(
    private val presenter: MerchantPresenter
) {
    suspend fun invoke() {
        (presenter.viewState as MerchantView).hideRefreshing()
    }
}
