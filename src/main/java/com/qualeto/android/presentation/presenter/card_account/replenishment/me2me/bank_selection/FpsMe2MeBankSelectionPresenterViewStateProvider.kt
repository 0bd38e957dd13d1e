/*
 * Gives Moxy the view state for FpsMe2MeBankSelectionPresenter: each getViewState call returns a
 * new BankSelectionViewState for the selection view.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_selection

import com.qualeto.android.presentation.view.card_account.replenishment.me2me.bank_selection.BankSelectionViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FpsMe2MeBankSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BankSelectionViewState()
    }
}
