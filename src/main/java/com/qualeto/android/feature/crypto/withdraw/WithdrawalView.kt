/*
 * Declares the commands the withdrawal presenter sends to its screen through Moxy view state.
 */
package com.qualeto.android.feature.crypto.withdraw

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * AddToEndSingle keeps only the latest call of each method and replays those calls when a view
 * attaches, so a recreated screen gets its last state back.
 */
@AddToEndSingle
interface WithdrawalView : BaseMvpView {

    fun showError(error: String?)

    fun showAddress(address: String?)

    fun showTransactionDetails(currency: String, name: String, icon: String, description: String)

    /**
     * OneExecution runs this once and never replays it, so a recreated view does not get the
     * wallet list again.
     */
    @OneExecution
    fun showWallets(wallets: List<InternalWallet>)

    fun setLoading(isLoading: Boolean)

    fun setButtonEnabled(enabled: Boolean)

    fun setProgressVisible(isVisible: Boolean)

    /**
     * Like showWallets, the balance is delivered once and not replayed.
     */
    @OneExecution
    fun showBalance(amount: Double)

    fun showNetwork(network: String?, description: String?)

    fun showBankAccount(account: BankAccount)

    fun setWalletsVisible(visible: Boolean)

    fun showMessage(title: String?, message: String?)

    /** Goes back to the destination (the wallet's main screen after a sale); not replayed. */
    @OneExecution
    fun navigate(destinationId: Int, inclusive: Boolean)

}
