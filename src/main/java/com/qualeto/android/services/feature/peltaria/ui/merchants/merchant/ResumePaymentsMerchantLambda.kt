/*
 * Shows the payments-resumed message and the presenter's current merchant; both calls are skipped
 * if the view state is not a MerchantView.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

import com.qualeto.android.services.R

class ResumePaymentsMerchantLambda(
    private val presenter: MerchantPresenter
) {
    suspend fun invoke() {
        (presenter.viewState as? MerchantView)?.showMessageResId(R.string.merchant_payments_successfully_resumed)
        (presenter.viewState as? MerchantView)?.showMerchant(presenter.merchant)
    }
}
