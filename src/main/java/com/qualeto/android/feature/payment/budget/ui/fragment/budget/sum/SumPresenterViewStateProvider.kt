package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// No file held SumPresenter's provider; written like the other steps' providers.
open class `SumPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * Moxy uses the BudgetSumViewState returned here to hold this presenter's view commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = BudgetSumViewState()
}
