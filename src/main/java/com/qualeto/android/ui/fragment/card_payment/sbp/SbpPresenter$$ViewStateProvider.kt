package com.qualeto.android.ui.fragment.card_payment.sbp

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
class `SbpPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new SbpPaymentViewState, which keeps commands for views that reattach.
     */
    override fun getViewState(): MvpViewState<out MvpView> = SbpPaymentViewState()
}
