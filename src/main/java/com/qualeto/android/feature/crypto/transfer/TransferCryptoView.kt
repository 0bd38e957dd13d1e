/*
 * Declares the commands the transfer presenter sends to its screen, including the loader, warning,
 * dialogs and success signal used by the transfer coroutine.
 */
package com.qualeto.android.feature.crypto.transfer

import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Under Moxy's AddToEndSingle, the latest call of each command is kept and replayed when the view
 * reattaches.
 */
@AddToEndSingle
interface TransferCryptoView : BaseMvpView {
    /**
     * OneExecution commands run once and are not replayed, so a reattached screen does not repeat
     * them.
     */
    @OneExecution
    fun showCoinWallets(srcCoin: CoinItem, coinWallets: List<InternalWallet>)

    @OneExecution
    fun showAmount(amount: Double)

    @OneExecution
    fun onSuccess()

    fun showTransferDetails(amount: String?, address: String?)

    fun showConfirmation(transaction: String?, name: String?, isEnough: Boolean)

    fun setButtonEnabled(enabled: Boolean)

    fun setLoading(isLoading: Boolean)

    fun setRefreshing(isEnabled: Boolean)

    fun showInfo(transaction: String?)

    fun showWarning(message: String?)

    fun showError(message: String?)
}
