package com.qualeto.android.payments.ui.popular

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PopularPaymentsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A new PopularViewState is built on each call, and nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> = PopularViewState()
}
