/*
 * Suspends the calling coroutine while the repository's rate flow is collected, and passes each
 * emitted Rate to GetRatesCollector.
 */
package com.qualeto.android.presentation.presenter.services.currency_exchange

import kotlinx.coroutines.CoroutineScope

class GetRatesCoroutine(private val presenter: ExchangeRatesPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rateFlow = presenter.ratesRepository.rateFlow()
        rateFlow.collect(GetRatesCollector(presenter))
    }

}
