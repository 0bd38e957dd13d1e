package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
class `PaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new PaymentViewState; the provider keeps no instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}
