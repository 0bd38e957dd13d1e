/*
 * Gives the accounting activation code presenter its Moxy view state, building a new
 * ConfirmationViewState on each getViewState call.
 */
package com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AccountingActivationOtpPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ConfirmationViewState()
    }
}
