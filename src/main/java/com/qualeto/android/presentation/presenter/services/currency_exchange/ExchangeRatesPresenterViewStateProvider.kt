/*
 * Supplies the Moxy view state for ExchangeRatesPresenter, a new ExchangeRatesViewState on every
 * request.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExchangeRatesPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ExchangeRatesViewState()
    }
}
