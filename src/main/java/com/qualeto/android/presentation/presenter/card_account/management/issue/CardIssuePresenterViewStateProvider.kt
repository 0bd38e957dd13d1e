/*
 * Supplies CardIssuePresenter's view state: getViewState returns a new CardIssueViewState on each
 * call, which Moxy uses to hold and replay view commands.
 */
package com.qualeto.android.presentation.presenter.card_account.management.issue

import com.qualeto.android.presentation.view.card_account.management.issue.CardIssueViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CardIssuePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CardIssueViewState()
    }

}
