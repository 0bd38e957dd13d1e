/*
 * Closes the order status screen through its view state when the user is done with it, and keeps
 * no state of its own.
 */
package com.qualeto.android.presentation.presenter.card_account.management.issue.order.status

import com.qualeto.android.presentation.view.card_account.management.issue.order.status.OrderStatusView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import moxy.InjectViewState

@InjectViewState
class CardIssueStatusPresenter : BaseMvpPresenter<OrderStatusView>() {
    /** Done with the order status: back to the card. */
    fun onOrderStatusClick() {
        // The safe call makes the click do nothing when no view state is present.
        viewState?.closeScreen()
    }
}
