/*
 * Fetches wallets and networks for a chosen coin and, on success, shows them with the coin on the
 * main thread; failures go to handleServerError.
 */
package com.qualeto.android.feature.crypto.buying.coin

import app.util.AppUtils
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import app.crypto.result.Result

internal suspend fun CoinSelectionPresenter.loadWallets(item: CoinItem) {
    // A null result from transfer ends the call without touching the view.
    val wallets = this.exchangeRepository.transfer(item.code, args.mode)?:return
    if (wallets is Result.Success) {
        val (data, networks) = wallets.data
        AppUtils.withMainContext {
            val result = data.map {
                InternalWallet(it.walletId, it.name, it.currency, it.iconUrl, it.networks, it.balance)
            }
            viewState.showWallets(item, result, networks)
        }
    } else {
        handleServerError(wallets, null)
    }
}
