/*
 * Gives Moxy a new BankSearchViewState whenever it asks for this presenter's view state.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.bank_search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SbpBankSearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BankSearchViewState()
}
