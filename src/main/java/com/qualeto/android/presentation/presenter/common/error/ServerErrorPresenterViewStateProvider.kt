/*
 * Gives Moxy a new ErrorViewState2, imported under the name ServerErrorViewState, as
 * ServerErrorPresenter's view state.
 */
package com.qualeto.android.presentation.presenter.common.error

import com.qualeto.android.presentation.view.common.error.ErrorViewState2 as ServerErrorViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ServerErrorPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ServerErrorViewState()
}
