package com.qualeto.android.presentation.presenter.card_account.management.issue.activation.confirmation

import com.qualeto.android.presentation.view.card_account.management.issue.activation.confirmation.ConfirmationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by the presenter's name plus "$$ViewStateProvider".
class `CardIssueActivationConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ConfirmationViewState()
}
