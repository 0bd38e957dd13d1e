/*
 * Loads the crypto currencies from the config provider and, on success, shows them as a selector
 * list on the main context; a failure goes to handleServerError.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.util.AppUtils
import app.ui.levels.ItemModel
import app.crypto.result.Result

suspend fun WalletPresenter.openCryptoSelectorCoroutine() {
    val result = configProvider.value.loadOperations()
    if (result is Result.Success) {
        val cryptoCurrencies = result.data
        AppUtils.withMainContext {
            // Each currency becomes one row, and only a row whose code equals selectedCurrency is
            // enabled; a missing symbol or icon becomes an empty string.
            val cryptoList = cryptoCurrencies.map { crypto ->
                ItemModel(
                    title = crypto.code,
                    subtitle = crypto.name,
                    description = crypto.symbol.orEmpty(),
                    enabled = selectedCurrency == crypto.code,
                    imageUrl = crypto.icon.orEmpty()
                )
            }
            viewState.showCryptoList(cryptoList)
        }
    } else {
        handleServerError(result, null)
    }
}
