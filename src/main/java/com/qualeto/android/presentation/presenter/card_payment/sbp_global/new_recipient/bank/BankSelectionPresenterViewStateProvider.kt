/*
 * Gives Moxy a fresh BankRecipientViewState as the view state of BankSelectionPresenter each time
 * it asks.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.bank

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BankSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BankRecipientViewState()
    }
}
