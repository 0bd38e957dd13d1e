/*
 * Supplies Moxy with the view state for PaymentOrderPresenter: each getViewState call builds a new
 * PaymentOrderViewState that holds commands for the view.
 */
package com.qualeto.android.presentation.presenter.payment.payment_order

import com.qualeto.android.presentation.view.payment.payment_order.PaymentOrderViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentOrderViewState()
    }
}
