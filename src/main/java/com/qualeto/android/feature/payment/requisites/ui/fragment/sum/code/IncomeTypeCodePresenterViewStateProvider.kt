/*
 * Gives Moxy the view state, a `SumViewState`, through which the presenter's commands reach and
 * replay to its view.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sum.code

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `IncomeTypeCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SumViewState()
}
