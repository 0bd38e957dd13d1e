/*
 * Fetches both wallets in one quote call and stores them in the job fields, then on the main
 * thread shows both balances and the swap button and calls updateSelectedCoin.
 */
package com.qualeto.android.feature.crypto.exchange

import app.crypto.result.Result
import app.format.AppHelper
import app.util.AppUtils

internal suspend fun ExchangeCryptoPresenter.loadWallets() {
    val from = fromCoin?.code.orEmpty()
    val to = toCoin?.code.orEmpty()
    val result = balanceUseCase.exchangeQuote(from, to)
    when (result) {
        is Result.Success -> {
            val data = result.data

            // Set before the main-thread switch so the balance lines below read the new wallets.
            toCoinJob = data.creditWallet
            fromCoinJob = data.debitWallet

            AppUtils.withMainContext {
                viewState.setSwapButtonVisible(data.canSwapWallets)

                viewState.showRate(toCoin?.icon, toCoinJob?.balance?.let { AppHelper.formatWithCodes(it, toCoin?.code, null, 8, 58) })
                viewState.showMessage(fromCoin?.icon, fromCoinJob?.balance?.let { AppHelper.formatWithCodes(it, fromCoin?.code, null, 8, 58) })

                viewState.setRefreshing(false)
                updateSelectedCoin()
            }
        }

        else -> {
            // On failure the wallets stay as before and refreshing is set on.
            handleServerError(result, null)

            AppUtils.withMainContext {
                viewState.setRefreshing(true)
            }
        }
    }
}
