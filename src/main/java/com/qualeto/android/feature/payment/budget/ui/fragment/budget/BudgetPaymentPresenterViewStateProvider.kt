/*
 * Supplies the presenter's view state, building a new ExchangeView as the MvpViewState on each
 * call.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BudgetPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ExchangeView()
    }
}
