package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.crypto.model.CryptoWalletInfo
import app.crypto.model.Wallet2
import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coroutine for observing WebSocket wallet notifications
 */
class ObserveWssWalletNotificationCoroutine(
    private val presenter: WalletPresenter
) {
    suspend fun execute() {
        presenter.rateCalculator.value.getTitle().collect(object : FlowCollector<Pair<List<CryptoWalletInfo>, String>> {
            override suspend fun emit(value: Pair<List<CryptoWalletInfo>, String>) {
                handleNotification(value)
            }
        })
    }

    private suspend fun handleNotification(pair: Pair<List<CryptoWalletInfo>, String?>) {
        val (wallets, currency) = pair
        
        // A notification applies only when one wallet has the selected wallet's id and its
        // currency equals the selected currency; anything else is ignored.
        wallets.find { wallet ->
            wallet.walletId == presenter.selectedWallet?.walletId && currency == presenter.selectedCurrency
        }?.let { currentWallet ->
            presenter.selectedWallet?.let { selectedWallet ->
                AppUtils.withMainContext {
                    // A missing overall balance is shown as 0.0.
                    presenter.viewState.showAmount(
                        currentWallet.overallBalance.value ?: 0.0,
                        selectedWallet.currency,
                        selectedWallet.name
                    )
                }
            }
            
            // Coins are matched by currency code. Given current BTC and ETH and a notification
            // with only BTC, BTC takes the new balance (0.0 if missing) and equivalent but keeps
            // its icon and name, while ETH is kept as it was. The coins are kept for the next
            // notification.
            val coins = presenter.currentItems.map { item ->
                currentWallet.currency.find { currencyItem ->
                    currencyItem.originalBalance.currency?.code == item.currency
                }?.let { currencyItem ->
                    Wallet2.Coin(
                        currency = item.currency,
                        balance = currencyItem.originalBalance.value ?: 0.0,
                        equivalent = currencyItem.equivalentBalance,
                        iconUrl = item.iconUrl,
                        name = item.name
                    )
                } ?: item
            }
            presenter.currentItems = ArrayList(coins)
            
            AppUtils.withMainContext {
                presenter.viewState.showPaymentMethods(
                    presenter.mapWallets(ArrayList(coins), presenter.selectedCurrency)
                )
            }
        }
    }
}
