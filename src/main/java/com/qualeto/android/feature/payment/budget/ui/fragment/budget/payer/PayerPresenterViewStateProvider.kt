package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy's view state for PayerPresenter: PayerViewState holds its view commands. */
open class `PayerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PayerViewState()
}
