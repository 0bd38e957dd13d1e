/*
 * Supplies the view state for CardIssueActivationStatusPresenter: getViewState returns a new
 * CardActivationStatusViewState on every call, which Moxy uses to hold and replay commands to the
 * view.
 */
package com.qualeto.android.presentation.presenter.card_account.management.issue.activation.status

import com.qualeto.android.presentation.view.card_account.management.issue.activation.status.CardActivationStatusViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CardIssueActivationStatusPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CardActivationStatusViewState()
    }

}
