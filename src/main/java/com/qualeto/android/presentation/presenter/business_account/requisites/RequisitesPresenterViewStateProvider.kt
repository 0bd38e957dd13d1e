/*
 * Gives Moxy the view state of RequisitesPresenter. Every getViewState call builds a new
 * RequisitesViewState.
 */
package com.qualeto.android.presentation.presenter.business_account.requisites

import com.qualeto.android.presentation.view.business_account.requisites.RequisitesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RequisitesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RequisitesViewState()
}
