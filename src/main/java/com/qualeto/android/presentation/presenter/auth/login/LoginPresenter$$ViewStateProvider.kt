package com.qualeto.android.presentation.presenter.auth.login

import com.qualeto.android.presentation.view.auth.login.LoginViewState
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call builds a new LoginViewState for this presenter.
 */
class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = LoginViewState()
}
