/*
 * Shows the given merchant on the presenter's view, then clears its loading state; the view state
 * must be a MerchantView.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

import com.qualeto.android.domain.entity.services.peltaria.Merchant

class InitScreenLambda(
    private val presenter: MerchantPresenter,
    private val merchant: Merchant
) {
    suspend fun invoke() {
        (presenter.viewState as MerchantView).showMerchant(merchant)
        (presenter.viewState as MerchantView).setLoading(false)
    }
}
