package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

import app.util.AppUtils
import app.crypto.result.Result

class OnRefreshLambda(
    private val presenter: MerchantPresenter
) {
    suspend fun invoke() {
        val merchantResult = presenter.merchantRepository.getMerchant(presenter.merchantId) as Result<*>
        // Any result other than Success2 goes to handleServerError, not only Failure; a merchant
        // fetched is kept and shown (its status and button). Refreshing is hidden afterwards in every case.
        if (merchantResult !is Result.Success2<*>) {
            presenter.handleServerError(merchantResult, null)
        } else {
            presenter.merchant = merchantResult.data as com.qualeto.android.domain.entity.services.peltaria.Merchant
            AppUtils.withMainContext { (presenter.viewState as MerchantView).showMerchant(presenter.merchant) }
        }
        AppUtils.withMainContext {
            (presenter.viewState as MerchantView).hideRefreshing()
        }
    }
}
