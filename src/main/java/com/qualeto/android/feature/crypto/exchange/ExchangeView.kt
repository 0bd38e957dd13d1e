/*
 * Declares the commands the exchange presenter sends to its screen through Moxy view state. The
 * class-level AddToEndSingle strategy keeps only the latest call of each command and replays it
 * when a view attaches. Members marked OneExecution are applied once and are not kept for later
 * views.
 */
package com.qualeto.android.feature.crypto.exchange

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface ExchangeCryptoView : BaseMvpView {
    fun showMessage(title: String?, message: String?)
    fun showErrorMessage(message: String?)
    fun setFormEnabled(enable: Boolean)
    fun setProgressVisible(visible: Boolean)
    fun showCoinName(name: String?)
    fun showRate(fromCoin: String?, toCoin: String?)
    fun setSwapButtonVisible(visible: Boolean)
    fun showAmountError(error: String?)
    fun setButtonEnabled(enable: Boolean)
    fun setRefreshing(visible: Boolean)
    fun setCommissionVisible(visible: Boolean)
    fun setConfirmEnabled(enable: Boolean)
    fun setVisible(visible: Boolean)
    fun setCheckBoxChecked(checked: Boolean)

    /**
     * Runs once rather than being replayed, so a view that reattaches does not get the amount set
     * again.
     */
    @OneExecution
    fun showAmount(amount: Double)

    @OneExecution
    fun onSuccess()

    fun showWarning(visible: Boolean, title: String?, message: String?)

    fun setErrorVisible(visible: Boolean)
}
