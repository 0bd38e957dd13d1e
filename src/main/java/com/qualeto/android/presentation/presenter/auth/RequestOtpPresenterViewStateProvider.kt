/*
 * Gives Moxy an AuthViewState to use as the view state of RequestOtpPresenter.
 */
package com.qualeto.android.presentation.presenter.auth

import com.qualeto.android.presentation.view.auth.AuthViewState
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RequestOtpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = AuthViewState()
}
