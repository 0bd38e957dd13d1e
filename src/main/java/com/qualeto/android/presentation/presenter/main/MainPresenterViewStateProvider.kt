/*
 * Gives Moxy a new MainViewState whenever it needs the view state for MainPresenter.
 */
package com.qualeto.android.presentation.presenter.main

import com.qualeto.android.presentation.view.main.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
