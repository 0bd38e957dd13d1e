/*
 * Takes each Rate from a flow and, while the presenter is active, accepts at most one every 2000
 * ms. An accepted rate is merged into the presenter's state and the items are rebuilt. Trends are
 * compared with the previous rate only when the new one has a later timestamp. A rate without
 * digital currencies keeps the presenter's earlier ones.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

import com.qualeto.android.domain.entity.services.exchange.Rate
import kotlinx.coroutines.flow.FlowCollector

class GetRatesCollector(private val presenter: ExchangeRatesPresenter) : FlowCollector<Rate> {

    override suspend fun emit(value: Rate) {

        var rate = value

        if (!presenter.isActive) return
        // A lastUpdateTime of 0 means nothing has been accepted yet. Emissions that arrive within
        // 2000 ms of the last accepted one are dropped, not queued.
        if (presenter.lastUpdateTime == 0L || System.currentTimeMillis() - presenter.lastUpdateTime > 2000) {
            presenter.lastUpdateTime = System.currentTimeMillis()

            // evaluate trends only for updated rates
            presenter.rate?.let {
                if (it.timestamp.before(rate.timestamp)) {
                    rate.currencies?.let { currencies ->
                        ExchangeRatesPresenter.applyTrends(presenter, currencies, presenter.rate?.currencies)
                    }
                    rate.digitalCurrencies?.let { currencies ->
                        ExchangeRatesPresenter.applyTrends(presenter, currencies, presenter.rate?.digitalCurrencies)
                    }
                }
            }

            // update crypto if it's not provided in the rate object
            if (rate.digitalCurrencies == null) {
                rate = rate.copy(
                    digitalCurrencies = presenter.rate?.digitalCurrencies,
                    digitalCurrenciesMessage = presenter.rate?.digitalCurrenciesMessage,
                    digitalCurrenciesMessageIcon = presenter.rate?.digitalCurrenciesMessageIcon
                )
            }

            presenter.rate = rate

            presenter.buildItems()
        }
    }

}
