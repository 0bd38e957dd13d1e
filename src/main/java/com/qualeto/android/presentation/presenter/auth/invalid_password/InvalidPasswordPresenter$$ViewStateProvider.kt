package com.qualeto.android.presentation.presenter.auth.invalid_password

import com.qualeto.android.presentation.view.auth.invalid_password.InvalidPasswordViewState
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call builds a new InvalidPasswordViewState for this presenter.
 */
class `InvalidPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = InvalidPasswordViewState()
}
