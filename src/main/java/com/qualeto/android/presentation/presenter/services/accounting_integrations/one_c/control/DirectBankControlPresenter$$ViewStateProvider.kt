/*
 * Supplies Moxy with the view state for this presenter: each call builds a new
 * OneCIntegrationViewState.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DirectBankControlPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OneCIntegrationViewState()
    }
}
