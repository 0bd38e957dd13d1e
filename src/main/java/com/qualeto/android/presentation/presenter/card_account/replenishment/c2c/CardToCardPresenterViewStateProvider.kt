/*
 * Gives Moxy the view state for CardToCardPresenter: every getViewState call builds a new
 * CardToCardViewState, which stands between the presenter and its view.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment.c2c

import com.qualeto.android.presentation.view.card_account.replenishment.c2c.CardToCardViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CardToCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CardToCardViewState()
    }
}
