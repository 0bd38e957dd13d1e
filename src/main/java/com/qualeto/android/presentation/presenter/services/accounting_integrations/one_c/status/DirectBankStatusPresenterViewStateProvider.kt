/*
 * Gives DirectBankStatusPresenter its view state, returning a new StatusViewState on each
 * getViewState call.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.status

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DirectBankStatusPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return StatusViewState()
    }
}
