package com.qualeto.android.feature.payment.requisites.ui.fragment.bank

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BankPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A new BankRequisitesViewState is built on each call, and nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> = BankRequisitesViewState()
}
