/*
 * Gives Moxy a new ErrorViewState as ForceUpdatePresenter's view state each time getViewState is
 * called.
 */
package com.qualeto.android.presentation.presenter.common.error

import com.qualeto.android.presentation.view.common.error.ErrorViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ForceUpdatePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ErrorViewState()
}
