/*
 * Supplies Moxy with the view state for CitySelectionPresenter, and each getViewState call builds
 * a new CityOrderViewState.
 */
package com.qualeto.android.presentation.presenter.card_account.management.issue.order.city

import com.qualeto.android.presentation.view.card_account.management.issue.order.city.CityOrderViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CitySelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CityOrderViewState()
    }
}
