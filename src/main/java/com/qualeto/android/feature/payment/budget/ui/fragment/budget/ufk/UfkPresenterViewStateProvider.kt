/*
 * Gives Moxy the view state for UfkPresenter: a new BudgetViewState on each call.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `UfkPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BudgetViewState()
}
