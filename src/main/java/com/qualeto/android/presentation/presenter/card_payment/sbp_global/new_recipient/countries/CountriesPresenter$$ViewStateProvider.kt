package com.qualeto.android.presentation.presenter.card_payment.sbp_global.new_recipient.countries

import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call builds a new CountriesViewState for this presenter.
 */
class `CountriesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = CountriesViewState()
}
