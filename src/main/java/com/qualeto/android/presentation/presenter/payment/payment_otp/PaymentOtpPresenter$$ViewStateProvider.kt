/*
 * Supplies Moxy with a new PaymentOtpViewState each time the view state is requested.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentOtpPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentOtpViewState()
    }
}
