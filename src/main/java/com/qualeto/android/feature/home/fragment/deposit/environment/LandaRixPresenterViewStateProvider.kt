/*
 * Gives Moxy a new DepositEnvironmentViewState for LandaRixPresenter, to hold view commands for
 * the attached views.
 */
package com.qualeto.android.feature.home.fragment.deposit.environment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `LandaRixPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DepositEnvironmentViewState()
}
