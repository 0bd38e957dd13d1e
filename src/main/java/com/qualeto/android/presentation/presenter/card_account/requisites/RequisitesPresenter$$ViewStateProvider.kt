/*
 * Gives Moxy a new RequisitesViewState on each getViewState call, for the requisites presenter's
 * view commands.
 */
package com.qualeto.android.presentation.presenter.card_account.requisites

import com.qualeto.android.presentation.view.card_account.requisites.RequisitesViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RequisitesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RequisitesViewState()
}
