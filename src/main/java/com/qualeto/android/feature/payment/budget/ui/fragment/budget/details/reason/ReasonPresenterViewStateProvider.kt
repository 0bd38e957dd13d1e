package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.reason

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * The view state provider Moxy looks up by the presenter's name (ReasonPresenter$$ViewStateProvider);
 * no file of the first commit declared it, so the presenter could not be created.
 */
open class `ReasonPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * Moxy uses the BudgetReasonViewState returned here to hold this presenter's view commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = BudgetReasonViewState()
}
