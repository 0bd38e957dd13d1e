/*
 * Supplies Moxy with a new PaymentConfirmationViewState whenever it asks for this presenter's view
 * state.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentConfirmationViewState()
    }

}
