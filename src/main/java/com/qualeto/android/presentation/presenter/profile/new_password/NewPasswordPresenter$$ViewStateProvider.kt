package com.qualeto.android.presentation.presenter.profile.new_password

import com.qualeto.android.presentation.view.profile.new_password.NewPasswordViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
internal class `NewPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new NewPasswordViewState, which keeps commands to replay to views that
     * attach later.
     */
    override fun getViewState(): MvpViewState<out MvpView> = NewPasswordViewState()
}
