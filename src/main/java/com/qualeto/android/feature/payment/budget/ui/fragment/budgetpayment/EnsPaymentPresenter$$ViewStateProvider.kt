/*
 * Gives Moxy the view state for the presenter, returning a new BudgetPaymentViewState on every
 * call.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budgetpayment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EnsPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BudgetPaymentViewState()
}
