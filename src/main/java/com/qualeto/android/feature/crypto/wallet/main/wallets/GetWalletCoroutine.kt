/*
 * Loads one wallet through the presenter's use case and, on success, shows its coins, balance and
 * currency on the main thread. It also stores the wallet, currency and coins on the presenter. On
 * failure it reports the server error and turns the fade on, leaving the earlier stored state as
 * it was.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.crypto.result.Result
import app.util.AppUtils

/**
 * Coroutine for getting wallet info
 */
class GetWalletCoroutine(
    private val presenter: WalletPresenter,
    private val walletId: String?
) {
    suspend fun execute() {
        val result = presenter.walletsUseCase.listWallets(walletId)
        
        if (result !is Result.Success) {
            presenter.handleServerError(result)
            AppUtils.withMainContext {
                presenter.viewState.setFadeVisible(true)
            }
            return
        }
        
        val wallet = result.data
        
        // The currency view is tracked before the view block, so it is tracked even if no view is
        // attached.
        presenter.walletSession.trackCryptoView(wallet.currency)
        
        AppUtils.withMainContext {
            presenter.viewState.let { view ->
                val mappedCoins = presenter.mapWallets(wallet.coins, wallet.currency)
                val items = buildList { addAll(mappedCoins) }
                view.showPaymentMethods(items)
                
                // The WebSocket notification handler matches on selectedWallet and
                // selectedCurrency and rebuilds the list from currentItems, so live balance
                // updates only reach the screen once these are set.
                presenter.selectedCurrency = wallet.currency
                presenter.selectedWallet = wallet
                presenter.currentItems = wallet.coins
                
                view.showMessage(wallet.currency)
                view.showAmount(wallet.balance, wallet.currency, wallet.name)
                view.showLoading()
                view.setProgressVisible(false)
                view.setFadeVisible(false)
            }
        }
    }
}
