/*
 * Opens the card screen in a bottom sheet when the start flag is true.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

fun ExchangeRatesPresenter.showFirstDigitalBalance() {
    viewState.showBottomSheet(serviceFactory.createCardScreen())
}
