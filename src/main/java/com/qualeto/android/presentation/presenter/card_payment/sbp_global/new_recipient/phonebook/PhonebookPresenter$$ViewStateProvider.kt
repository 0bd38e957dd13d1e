package com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.phonebook

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call builds a new PhonebookViewState for this presenter.
 */
class `PhonebookPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = PhonebookViewState()
}
