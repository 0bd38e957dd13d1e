/*
 * Supplies Moxy with the view state for the status presenter: each getViewState call builds a new
 * ReplenishmentStatusViewState.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.status

import com.qualeto.android.presentation.view.card_account.replenishment.me2me.status.ReplenishmentStatusViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FpsRequestStatusPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ReplenishmentStatusViewState()
}
