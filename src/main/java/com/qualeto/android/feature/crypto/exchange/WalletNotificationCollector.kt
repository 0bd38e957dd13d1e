/*
 * Handles each wallet notification, a pair of wallet list and coin code, for the exchange
 * presenter. The code is checked against the presenter's selected to-coin and from-coin, and each
 * side's wallet id against its job's wallet id. A matching wallet's overall balance is copied into
 * that side's job, and the balance, formatted to 8 decimals, is sent to the view on the main
 * context.
 */
package com.qualeto.android.feature.crypto.exchange

import app.util.AppUtils
import app.format.AppHelper
import kotlinx.coroutines.flow.FlowCollector
import app.crypto.model.CryptoWalletInfo

class WalletNotificationCollector(private val presenter: ExchangeCryptoPresenter) : FlowCollector<Pair<List<CryptoWalletInfo>, String>> {

    override suspend fun emit(value: Pair<List<CryptoWalletInfo>, String>) {
        return onWalletNotification(value)
    }

    // Updates the cached balances of both selected wallets and refreshes the view for each one that changed.
    private suspend fun onWalletNotification(value: Pair<List<CryptoWalletInfo>, String>) {
        val (wallets, code) = value
        // Only the first matching wallet is used; if the emitted code differs from the selected
        // coin's code, that side is left unchanged.
        val toWallet = wallets.firstOrNull { it.walletId == presenter.toCoinJob?.walletId && code == presenter.toCoin?.code }
        val fromWallet = wallets.firstOrNull { it.walletId == presenter.fromCoinJob?.walletId && code == presenter.fromCoin?.code }

        toWallet?.run {
            presenter.run {
                // A null balance value is stored as 0.0, and a null toCoinJob stays null.
                toCoinJob = toCoinJob?.copy(balance = (overallBalance.value ?: 0.0))
                AppUtils.withMainContext {
                    // View calls must run on the main context because collection may run on
                    // another dispatcher.
                    presenter.viewState.showRate(toCoin?.icon, AppHelper.formatAmount(overallBalance, 8))
                }
            }
        }

        fromWallet?.run {
            presenter.run {
                fromCoinJob = fromCoinJob?.copy(balance = (overallBalance.value ?: 0.0))
                AppUtils.withMainContext {
                    presenter.viewState.showMessage(fromCoin?.icon, AppHelper.formatAmount(overallBalance, 8))
                }
            }
        }
    }
}
