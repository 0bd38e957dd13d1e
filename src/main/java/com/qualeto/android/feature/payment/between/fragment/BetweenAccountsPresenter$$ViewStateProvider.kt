package com.qualeto.android.feature.payment.between.fragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BetweenAccountsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A new BetweenPaymentViewState is built on each call, and nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> = BetweenPaymentViewState()
}
