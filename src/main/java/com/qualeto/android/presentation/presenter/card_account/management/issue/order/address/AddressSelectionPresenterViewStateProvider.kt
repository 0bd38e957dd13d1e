/*
 * Supplies Moxy with the view state for AddressSelectionPresenter, and each getViewState call
 * builds a new CardAddressViewState.
 */
package com.qualeto.android.presentation.presenter.card_account.management.issue.order.address

import com.qualeto.android.presentation.view.card_account.management.issue.order.address.CardAddressViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddressSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CardAddressViewState()
    }
}
