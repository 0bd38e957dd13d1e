/*
 * Loads the coins the user can pick, from the config repository in exchange mode or the wallet
 * repository otherwise. It stores them on the presenter and then updates the screen on the main
 * thread.
 */
package com.qualeto.android.feature.crypto.buying.coin

import app.util.AppUtils
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import app.crypto.result.Result

internal suspend fun CoinSelectionPresenter.loadData() {
    val coins =
        if (args.mode == Mode.EXCHANGE) {
            configRepository.buyCoin(args.coin, args.exchangeDirection == 0)
        } else {
            walletRepository.loadCoin()
        }
    if (coins is Result.Success) {
        val list = coins.data.map {
            CoinItem(it.title, it.subtitle, it.text)
        }
        this.coins = list
        AppUtils.withMainContext {
            updateClearButton(searchQuery)
            viewState.setFadeVisible(false)
        }
    } else {
        handleError(coins)
        AppUtils.withMainContext {
            // On failure the fade stays visible; it is hidden only after a successful load.
            viewState.setFadeVisible(true)
        }
    }
}
