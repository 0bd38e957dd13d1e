/*
 * Supplies Moxy with the view state for TurnOffAccountingPresenter. Each getViewState call builds
 * a new AccountingOpeningViewState.
 */
package com.qualeto.android.presentation.presenter.business_account.management.opening.accounting

import com.qualeto.android.presentation.view.business_account.management.opening.accounting.AccountingOpeningViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TurnOffAccountingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AccountingOpeningViewState()
}
