package com.qualeto.android.feature.payment.signature.ui.fragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// View state provider for SignPaymentsPresenter
open class `SignPaymentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call creates a new CreateInvoiceView (the view state of SignPaymentsViewState).
     */
    override fun getViewState(): MvpViewState<out MvpView> = CreateInvoiceView()
}
