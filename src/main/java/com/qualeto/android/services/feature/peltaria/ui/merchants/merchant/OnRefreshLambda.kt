package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

import com.google.android.gms.internal.mlkit_common.z_2
import app.crypto.result.Result

class OnRefreshLambda(
    private val presenter: MerchantPresenter
) {
    suspend fun invoke() {
        val merchantResult = presenter.merchantRepository.getMerchant(presenter.merchantId) as Result<*>
        // Any result other than Success2 goes to handleServerError, not only Failure. Refreshing
        // is hidden afterwards in every case.
        if (merchantResult !is Result.Success2<*>) {
            presenter.handleServerError(merchantResult, null)
        }
        z_2.o {
            (presenter.viewState as MerchantView).hideRefreshing()
        }
    }
}
