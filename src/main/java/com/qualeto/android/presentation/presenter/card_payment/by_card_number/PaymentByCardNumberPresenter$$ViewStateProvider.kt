/*
 * Gives Moxy a new PaymentByCardNumberViewState on each getViewState call, for the card-number
 * payment presenter's view.
 */
package com.qualeto.android.presentation.presenter.card_payment.by_card_number

import com.qualeto.android.presentation.view.card_payment.by_card_number.PaymentByCardNumberViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentByCardNumberPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentByCardNumberViewState()
}
