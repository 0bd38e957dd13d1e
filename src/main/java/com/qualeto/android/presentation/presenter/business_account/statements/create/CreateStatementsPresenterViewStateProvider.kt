/*
 * Gives Moxy the view state of CreateStatementsPresenter. Every getViewState call returns a new
 * StatementsCreateViewState.
 */
package com.qualeto.android.presentation.presenter.business_account.statements.create

import com.qualeto.android.presentation.view.business_account.statements.create.StatementsCreateViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CreateStatementsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = StatementsCreateViewState()
}
