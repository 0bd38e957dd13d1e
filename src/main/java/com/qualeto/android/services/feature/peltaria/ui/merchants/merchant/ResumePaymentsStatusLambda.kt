/*
 * Shows the status-unavailable notice, or does nothing if the view state isn't a MerchantView.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

class ResumePaymentsStatusLambda(
    private val presenter: MerchantPresenter
) {
    suspend fun invoke() {
        (presenter.viewState as? MerchantView)?.showStatusUnavailable()
    }
}
