package com.qualeto.android.feature.invoicing.ui.fragment.invoices

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `InvoicingListPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?>? {
        // Returns a new BankView on every call.
        return BankView()
    }
}
