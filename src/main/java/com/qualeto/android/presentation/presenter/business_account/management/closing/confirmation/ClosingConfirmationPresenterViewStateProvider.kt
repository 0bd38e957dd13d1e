/*
 * Gives Moxy a new ConfirmationViewState for ClosingConfirmationPresenter on each getViewState
 * call.
 */
package com.qualeto.android.presentation.presenter.business_account.management.closing.confirmation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ClosingConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ConfirmationViewState()
    }
}
