/*
 * Switches the wallet list to the chosen item's currency by asking the presenter's wallet list
 * provider to load it, and passes any non-success result to the presenter's error handler.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.crypto.result.Result
import app.ui.levels.ItemModel

/**
 * Coroutine for changing currency
 */
class ChangeCurrencyCoroutine(
    private val presenter: WalletPresenter,
    private val item: ItemModel
) {
    suspend fun execute() {
        // Picking the currency that is already selected does nothing, so no load starts.
        if (presenter.selectedCurrency == item.title) {
            return
        }
        
        val result = presenter.walletListProvider.value.loadOperation(item.title)
        
        if (result !is Result.Success) {
            presenter.handleError(result)
        }
    }
}
