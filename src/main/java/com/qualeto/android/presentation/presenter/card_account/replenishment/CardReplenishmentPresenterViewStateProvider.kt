/*
 * Gives Moxy a new ReplenishmentViewState for CardReplenishmentPresenter, which sends its view
 * commands through that object.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment

import com.qualeto.android.presentation.view.card_account.replenishment.ReplenishmentViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CardReplenishmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ReplenishmentViewState()
}
