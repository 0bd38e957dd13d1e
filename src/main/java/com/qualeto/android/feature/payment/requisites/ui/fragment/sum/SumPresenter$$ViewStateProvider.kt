/*
 * Gives Moxy a new PaymentRequisitesSumViewState on each call, as the view state for SumPresenter.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sum

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SumPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentRequisitesSumViewState()
}
