/*
 * Opens the deposit screen in a bottom sheet when the start flag is false.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

fun ExchangeRatesPresenter.showSecondDigitalBalance() {
    viewState.showBottomSheet(serviceFactory.createDepositScreen())
}
