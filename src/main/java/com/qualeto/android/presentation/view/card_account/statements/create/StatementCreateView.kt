/*
 * Statement creation view; both commands, including the created notice, are replayed from their
 * last call on reattach.
 */
package com.qualeto.android.presentation.view.card_account.statements.create

import com.qualeto.core.ui.common.presentation.BaseMvpView

import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface StatementCreateView : BaseMvpView {
    fun setCreateButtonEnabled(show: Boolean)

    fun showStatementCreated()
}
