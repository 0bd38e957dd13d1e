/*
 * Supplies the Moxy view state for the card-issue confirmation presenter: getViewState returns a
 * new OrderConfirmationViewState, typed as an MvpViewState of MvpView.
 */
package com.qualeto.android.presentation.presenter.card_account.management.issue.order.confirmation

import com.qualeto.android.presentation.view.card_account.management.issue.order.confirmation.OrderConfirmationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CardIssueConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = OrderConfirmationViewState()

}
