package com.qualeto.android.feature.payment.budget.ui.fragment.recent

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a RecentBudgetViewState (the view state of BudgetRecentRecipientView) for this
 * presenter.
 */
class `BudgetRecentRecipientPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RecentBudgetViewState()
    }
}
