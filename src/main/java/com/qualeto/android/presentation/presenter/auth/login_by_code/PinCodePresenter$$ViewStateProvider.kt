package com.qualeto.android.presentation.presenter.auth.login_by_code

import com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call builds a new LoginByCodeViewState for this presenter.
 */
class `PinCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = LoginByCodeViewState()
}
