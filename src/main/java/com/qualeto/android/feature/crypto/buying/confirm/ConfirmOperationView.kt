/*
 * Declares the commands a presenter sends to the buy confirmation screen: amount, fee, wallet and
 * coin details, button state, errors, loading and title.
 */
package com.qualeto.android.feature.crypto.buying.confirm

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * With this Moxy strategy, the view state keeps only the latest call of each command and replays
 * it when a view attaches again.
 */
@AddToEndSingle
interface ConfirmOperationView: BaseMvpView {
    fun showAmountDetails(
        amount: String, currency: String, total: String
    )

    fun showFeeDetails(
        feeAmount: String,
        feeCurrency: String,
        feeTotal: String,
    )
    fun showWalletName(name: String, balance: String)

    fun setButtonEnabled(enabled: Boolean)

    fun showError(error: String, errorCode: String)

    fun setLoading(isLoading: Boolean)

    fun setTitle(titleRes: Int)

    fun showCoinName(name: String)
}
