package com.qualeto.android.presentation.presenter.splash

import com.qualeto.android.presentation.view.splash.SplashViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
open class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new SplashViewState, so presenter instances never share a state.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return SplashViewState()
    }
}
