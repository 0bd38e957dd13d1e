package com.qualeto.android.services.feature.peltaria.ui.payments.accepting

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name, so the name must stay as it is
class `AcceptingPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new view state on every call, so presenters never share one.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return AcceptingPaymentViewState()
    }
}
