/*
 * Supplies Moxy with the view state for Description1cPresenter, returning a new
 * DescriptionViewState on every getViewState call.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.description

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `Description1cPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return DescriptionViewState()
    }
}
