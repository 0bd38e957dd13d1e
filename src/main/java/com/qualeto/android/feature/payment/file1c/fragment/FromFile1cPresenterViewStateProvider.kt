package com.qualeto.android.feature.payment.file1c.fragment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy the presenter's view state by creating a new PaymentConfirmationView on each call.
 */
open class `FromFile1cPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentConfirmationView()
}
