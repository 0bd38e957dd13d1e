/*
 * Gives Moxy a fresh IssueOrderStatusViewState each time, and CardIssueStatusPresenter's view
 * commands pass through that object to attached views.
 */
package com.qualeto.android.presentation.presenter.card_account.management.issue.order.status

import com.qualeto.android.presentation.view.card_account.management.issue.order.status.IssueOrderStatusViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CardIssueStatusPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = IssueOrderStatusViewState()
}
