/*
 * Supplies Moxy with the view state for OpenBankAccountPresenter, building a new
 * OpenBankAccountViewState on each getViewState call, so no instance is shared.
 */
package com.qualeto.android.presentation.presenter.auth.new_client

import com.qualeto.android.presentation.view.auth.new_client.OpenBankAccountViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OpenBankAccountPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OpenBankAccountViewState()
    }
}
