/*
 * Supplies Moxy with a new SbpPaymentViewState whenever it asks for this presenter's view state.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SbpPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> {
        return SbpPaymentViewState()
    }
}
