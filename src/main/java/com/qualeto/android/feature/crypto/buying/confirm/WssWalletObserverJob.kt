/*
 * Collects the title provider's flow of wallet lists paired with a coin code. When an emission
 * holds the presenter's selected wallet for the argument coin, it stores the new balance and shows
 * it on the main thread. It suspends for as long as the flow keeps emitting.
 */
package com.qualeto.android.feature.crypto.buying.confirm

import app.util.AppUtils
import app.contract.TitleProvider
import app.format.AppHelper

suspend fun WssWalletObserverJob(presenter: ConfirmOperationPresenter) {
    val titleProvider: TitleProvider = presenter.resourceProvider
    val flow = titleProvider.getTitle()
    flow.collect {
        val (wallets, code) = it
        // A match needs the same wallet id and an emitted code equal to the argument coin's code.
        val walletInfo = wallets.find { wallet ->
            wallet.walletId == presenter.selectedWallet
                ?.walletId && code == presenter.args.coin.code
        }
        walletInfo?.let { info ->
            presenter.selectedWallet?.let { current ->
                presenter.selectedWallet = current.copy(balance = info.overallBalance.value ?: 0.0)
                AppUtils.withMainContext {
                    val precision = 8
                    // The balance is shown with 8 decimals, and a null format result shows as an
                    // empty string.
                    presenter.viewState.showWalletName(current.walletName, AppHelper.formatAmount(info.overallBalance, precision) ?: "")
                }
            }
        }

    }

}
