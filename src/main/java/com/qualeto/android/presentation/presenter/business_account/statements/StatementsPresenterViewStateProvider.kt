/*
 * Gives Moxy the view state of StatementsPresenter. Each getViewState call builds a new
 * StatementsViewState.
 */
package com.qualeto.android.presentation.presenter.business_account.statements

import com.qualeto.android.presentation.view.statements.StatementsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StatementsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = StatementsViewState()
}
