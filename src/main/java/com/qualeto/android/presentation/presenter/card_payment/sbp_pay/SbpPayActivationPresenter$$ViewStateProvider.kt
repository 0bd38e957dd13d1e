package com.qualeto.android.presentation.presenter.card_payment.sbp_pay

import com.qualeto.android.presentation.view.card_payment.sbp_pay.SbpPayViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider"
class `SbpPayActivationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Moxy builds this presenter's view state here. The state class comes from the view
        // package, not the presenter's.
        return SbpPayViewState()
    }
}
