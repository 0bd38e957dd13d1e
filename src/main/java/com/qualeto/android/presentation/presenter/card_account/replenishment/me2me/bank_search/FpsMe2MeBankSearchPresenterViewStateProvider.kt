/*
 * Gives Moxy the view state for FpsMe2MeBankSearchPresenter: each getViewState call returns a new
 * BankSearchViewState that holds the view's commands.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_search

import com.qualeto.android.presentation.view.card_account.replenishment.me2me.bank_search.BankSearchViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FpsMe2MeBankSearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BankSearchViewState()
    }
}
