/*
 * Gives Moxy the view state for FpsRequestReplenishmentPresenter: each getViewState call returns a
 * new Me2MeRequestViewState holding the request view's commands.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.request

import com.qualeto.android.presentation.view.card_account.replenishment.me2me.request.Me2MeRequestViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FpsRequestReplenishmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return Me2MeRequestViewState()
    }
}
