/*
 * Gives Moxy the view state for WebCardToCardPresenter: each getViewState call returns a new
 * ConfirmationViewState for the confirmation view.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.confirmation

import com.qualeto.android.presentation.view.card_account.replenishment.c2c.confirmation.ConfirmationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WebCardToCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ConfirmationViewState()
    }
}
