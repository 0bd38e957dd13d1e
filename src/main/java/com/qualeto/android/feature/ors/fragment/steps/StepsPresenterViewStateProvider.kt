/*
 * Gives Moxy a StepsViewState to hold and replay commands sent to StepsView.
 */
package com.qualeto.android.feature.ors.fragment.steps

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StepsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = StepsViewState()
}
