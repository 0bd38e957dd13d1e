package com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its class name.
class `SearchRecipientPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a new SearchViewState on each call, so presenters never share one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = SearchViewState()

}
