/*
 * Sends the loaded exchange rate to the signing view. It shows whether the rate is available, then
 * the rate details and amounts. Finally it turns off the progress that the rate loading coroutines
 * switched on.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.services.exchange.Rate

class SetRateInfoCoroutine(
    private val presenter: SigningOrderPresenter,
    private val rate: Rate?,
    private val event: Event.CurrencyControlTransfer.TransferDetails,
    private val currency: Rate.Currency,
    private val currencyInfo: Rate.Currency.RateEntry
) {
    suspend operator fun invoke() {
        // A missing rate counts as unavailable instead of leaving the flag unset.
        presenter.viewState?.showRateAvailable(rate?.isStockAvailable ?: false)
        presenter.viewState?.showRateDetails(
            presenter.currencyCode,
            event.currency,
            event.mandatorySaleAmount,
            (currencyInfo.sellingRate?.rate ?: 0.0) * (event.mandatorySaleAmount ?: 0.0),
            currency.units,
            currencyInfo.sellingRate?.rate
        )
        presenter.viewState?.showRateAmounts(
            event.mandatorySaleAmount,
            event.remainAmount,
            currencyInfo.sellingRate?.rate
        )
        // Progress is turned off only after every rate value has been pushed to the view.
        presenter.viewState?.showProgress(false)
    }
}
