/*
 * Each call returns a new CardPaymentViewState, which Moxy uses as the view state of
 * FpsTransferAutomationPresenter.
 */
package com.qualeto.android.presentation.presenter.card_payment.me2me.automation

import com.qualeto.android.presentation.view.card_payment.me2me.automation.CardPaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FpsTransferAutomationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CardPaymentViewState()

}
