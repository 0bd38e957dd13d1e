package com.qualeto.android.feature.payment.requisites.ui.fragment.bank.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchBankPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A new BankSearchViewState is built on each call, and nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> = BankSearchViewState()
}
