/*
 * Gives Moxy a new PaymentViewState whenever PaymentOfTaxesPresenter needs a view state.
 */
package com.qualeto.android.presentation.presenter.services.accounting.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentOfTaxesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentViewState()
    }
}
