/*
 * Declares the Moxy view contract for the between-accounts screen. By default each command replays
 * its last call to a view that reattaches, while showError, onSwapDone and onSwapCompleted run
 * once and are not replayed.
 */
package com.qualeto.android.feature.payment.between.fragment

import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import app.model.Currency2
import app.payment.presenter.TransactionView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface BetweenAccountsView : TransactionView {
    /**
     * Marked OneExecution so a reattached view does not show the error again.
     */
    @OneExecution
    fun showError()
    @OneExecution
    fun onSwapDone()
    @OneExecution
    fun onSwapCompleted()
    fun showAccountSelection(bankAccount: BankAccount?, accountSelectionType: AccountSelectionType)
    fun setReplenishmentMode(mode: ReplenishmentView.Mode)
    fun setProgressVisible(isVisible: Boolean)
    fun showTitle(titleRes: Int)
    fun setTitle(titleRes: Int)
    fun showSelectedItem(item: Currency2)
}
