/*
 * Supplies Moxy with SendEmailPresenter's view state; getViewState returns a freshly built
 * SendEmailViewState each time it is called.
 */
package com.qualeto.android.presentation.presenter.auth.recovery.send_email

import com.qualeto.android.presentation.view.auth.recovery.send_email.SendEmailViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SendEmailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SendEmailViewState()
    }
}
