/*
 * Loads the wallet of whichever coin is set, the from coin first, keeps it in fromCoinJob or
 * toCoinJob and shows its balance on the main thread.
 */
package com.qualeto.android.feature.crypto.exchange

import app.crypto.result.Result
import app.format.AppHelper
import app.util.AppUtils
import com.qualeto.android.domain.entity.crypto.Mode

internal suspend fun ExchangeCryptoPresenter.loadWallet() {
    // With neither coin set, an empty code is requested.
    val code = (fromCoin?.code ?: toCoin?.code).orEmpty()
    // A null result returns with no view change.
    val result = feeUseCase.transfer(code, Mode.EXCHANGE) ?: return
    when(result){
        is Result.Success -> {
            AppUtils.withMainContext {
                viewState.setRefreshing(false)
                if(fromCoin != null) {
                    // Keeps the first wallet of the first list; an empty list leaves the job and
                    // balance text null.
                    fromCoinJob = result.data.first.firstOrNull()
                    viewState.showMessage(fromCoin?.icon, fromCoinJob?.balance?.let { AppHelper.formatWithCodes(it, fromCoin?.code, null, 8, 58) })
                } else if (toCoin != null) {
                    toCoinJob = result.data.first.firstOrNull()
                    viewState.showRate(toCoin?.icon, toCoinJob?.balance?.let { AppHelper.formatWithCodes(it, toCoin?.code, null, 8, 58) })
                }
            }
        }
        else -> {
            handleServerError(result, null)
            AppUtils.withMainContext {
                viewState.setRefreshing(true)
            }
        }
    }
}
