/*
 * Declares the contract list view; with AddToEndSingle, only the latest showContracts call is kept
 * and replayed when a view reattaches.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.contract

import app.contract2.Contract
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface TalvoRoView : BaseMvpView {
    fun showContracts(contracts: List<Contract>?)
}
