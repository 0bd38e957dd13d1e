/*
 * View contract for the pending deposit screen. With AddToEndSingle, only the latest call of each
 * command is kept in the view state and replayed when a view attaches.
 */
package com.qualeto.android.feature.home.fragment.deposit

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface PendingDepositView : BaseMvpView {
    fun setLoading(enabled: Boolean)
    fun showEmptyState()
    fun showOperations(operations: List<Operation>)
    fun showAccount(account: BankAccount)
    fun showTitle(title: String)
}
