/*
 * Passes the rate list to the view unchanged, without filtering.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

fun ExchangeRatesPresenter.showData(rates: ArrayList<Any>) {
    viewState.showRates(rates)
}
