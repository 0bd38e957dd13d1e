/*
 * Collects the wallet title stream and, for an emission matching the selected wallet and the
 * withdrawn coin, stores the refreshed balance on the selected wallet and then shows the wallet
 * name with the formatted balance on the main context.
 */
package com.qualeto.android.feature.crypto.withdraw

import kotlinx.coroutines.flow.FlowCollector
import app.util.AppUtils
import app.format.AppHelper
import app.crypto.model.CryptoWalletInfo

class ObserveWssWalletContinuation(
    private val presenter: WithdrawalPresenter
) {
    suspend fun observeWssWallet() {
        val titleInfo = presenter.walletRepository.getTitle()
        titleInfo.collect(WssWalletCollector(presenter))
    }

    class WssWalletCollector(
        private val presenter: WithdrawalPresenter
    ) : FlowCollector<Pair<List<CryptoWalletInfo>, String>> {
        override suspend fun emit(value: Pair<List<CryptoWalletInfo>, String>) {
            val wallets = value.first
            val code = value.second
            // An emission counts only when the selected wallet's id matches and the emitted code
            // equals the withdrawn coin's code; anything else is ignored.
            val walletInfo = wallets.firstOrNull { it.walletId == presenter.selectedWallet?.walletId && code == presenter.args.coin.code }
                ?: return
            // The match can succeed with a null selectedWallet when a listed wallet's id is also
            // null, so this check drops that case.
            val wallet = presenter.selectedWallet ?: return
            val balance = walletInfo.overallBalance.value
            // A missing overall balance is stored as 0.0 rather than null.
            presenter.selectedWallet = wallet.copy(balance = balance ?: 0.0)
            AppUtils.withMainContext {
                presenter.viewState.showMessage(
                    wallet.walletName,
                    AppHelper.formatAmount(walletInfo.overallBalance, 8).orEmpty()
                )
            }
        }
    }
}
