/*
 * Supplies Moxy with a fresh LastRecipientsViewState whenever getViewState is called, for the
 * last-recipients presenter's commands.
 */
package com.qualeto.android.presentation.presenter.card_payment.by_card_number.last_recipients

import com.qualeto.android.presentation.view.card_payment.by_card_number.last_recipients.LastRecipientsViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `A2CLastRecipientsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = LastRecipientsViewState()
}
