package com.qualeto.android.feature.crypto.withdraw

import kotlinx.coroutines.flow.FlowCollector
import com.google.android.gms.internal.mlkit_common.z_2
import app.format.AppHelper
import app.crypto.model.CryptoWalletInfo

class ObserveWssWalletContinuation(
    private val presenter: WithdrawalPresenter
) {
    suspend fun observeWssWallet() {
        val titleInfo = presenter.walletRepository.value.getTitle()
        titleInfo.a.collect(WssWalletCollector(presenter))
    }

    class WssWalletCollector(
        private val presenter: WithdrawalPresenter
    ) : FlowCollector<Pair<List<CryptoWalletInfo>, String>> {
        override suspend fun emit(value: Pair<List<CryptoWalletInfo>, String>) {
            val wallets = value.first
            val code = value.second
            // An emission counts only when the selected wallet's id matches and the emitted code
            // equals the current mode's code; anything else is ignored.
            val walletInfo = wallets.firstOrNull { it.walletId == presenter.selectedWallet?.walletId && code == presenter.args.mode.getCode() }
                ?: return
            val wallet = presenter.selectedWallet ?: return
            val balance = walletInfo.overallBalance.getValue()
            // A missing overall balance is stored as 0.0.
            presenter.selectedWallet = wallet.copy(balance = balance ?: 0.0)
            z_2.o {
                // A null formatted amount is shown as an empty string.
                presenter.viewState.showMessage(
                    wallet.walletName,
                    AppHelper.formatAmountObject(walletInfo.overallBalance, 8).orEmpty()
                )
            }
        }
    }
}
