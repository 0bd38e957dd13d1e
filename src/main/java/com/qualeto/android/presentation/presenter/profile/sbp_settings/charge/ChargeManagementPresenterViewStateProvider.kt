/*
 * Gives Moxy a new SbpChargeViewState on each getViewState call, as this presenter's view state.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.charge

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChargeManagementPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SbpChargeViewState()

}
