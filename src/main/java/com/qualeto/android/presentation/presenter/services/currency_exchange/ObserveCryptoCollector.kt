/*
 * Takes lists of digital currencies under the same active check and 2000 ms throttle as
 * GetRatesCollector. It applies trends, swaps the list into the presenter's rate and rebuilds the
 * items.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

import com.qualeto.android.domain.entity.services.exchange.Rate
import kotlinx.coroutines.flow.FlowCollector

class ObserveCryptoCollector(private val presenter: ExchangeRatesPresenter) : FlowCollector<List<Rate.Currency>> {

    override suspend fun emit(value: List<Rate.Currency>) {
        if (!presenter.isActive) return
        if (presenter.lastUpdateTime == 0L || System.currentTimeMillis() - presenter.lastUpdateTime > 2000) {
            presenter.lastUpdateTime = System.currentTimeMillis()

            // An empty list still uses up the throttle window, because lastUpdateTime has already
            // been updated.
            if (value.isNotEmpty()) {
                ExchangeRatesPresenter.applyTrends(presenter, value, presenter.rate?.digitalCurrencies)
                presenter.rate = presenter.rate?.copy(
                    digitalCurrencies = value
                )
                presenter.buildItems()
            }

        }

    }

}
