/*
 * Supplies Moxy with ResetPasswordPresenter's view state, building a new ResetPasswordViewState
 * per getViewState call, whatever view type the presenter is given.
 */
package com.qualeto.android.presentation.presenter.auth.recovery.reset_password

import com.qualeto.android.presentation.view.auth.recovery.reset_password.ResetPasswordViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ResetPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ResetPasswordViewState()
    }
}
