/*
 * Gives Moxy a fresh StatementCreateViewState on each getViewState call, holding the commands for
 * the statement screen.
 */
package com.qualeto.android.presentation.presenter.card_account.statements.create

import com.qualeto.android.presentation.view.card_account.statements.create.StatementCreateViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CreateStatementsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = StatementCreateViewState()
}
