/*
 * Collects the rate-list flow from presenter.ratesPreferences and feeds accepted values back into
 * the presenter. run suspends while collection lasts. RatesCollector skips values until
 * presenter.ratesLoaded is set and throttles them through the shared presenter.lastEmitTime.
 */
package com.qualeto.android.feature.crypto.wallet.main.rates

import com.qualeto.android.domain.entity.services.exchange.Rate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveCryptoRatesCoroutine(
    private val presenter: ExchangeRatesPresenter
) {

    suspend fun run() {
        (presenter.ratesPreferences
            .getDisplayData() as Flow<List<Rate.Currency>>)
            .collect(RatesCollector(presenter))
    }

    /**
     * Коллектор курсов валют
     */
    private class RatesCollector(
        private val presenter: ExchangeRatesPresenter
    ) : FlowCollector<List<Rate.Currency>> {

        override suspend fun emit(value: List<Rate.Currency>) {

            if(!presenter.ratesLoaded) return

            /**
             * Защита от множественных входящих значений
             */
            if(presenter.lastEmitTime != 0L && (System.currentTimeMillis() - presenter.lastEmitTime) <= 2000){
                // A value 1500 ms after the last kept one is dropped without moving lastEmitTime,
                // so a value 2001 ms after it passes.
                return
            }

            presenter.lastEmitTime = System.currentTimeMillis()

            // Empty lists are ignored but have already restarted the throttle window.
            value
                .takeIf { it.isNotEmpty() }
                ?.let { rates ->

                    presenter.computeTrends(rates, presenter.currentRate?.digitalCurrencies)

                    // Trends are computed before this line so they see the previous list. A null
                    // currentRate stays null.
                    presenter.currentRate =
                        presenter.currentRate?.copy(digitalCurrencies = rates)

                    presenter.syncRates()
                }
        }

    }

}
