package com.qualeto.android.presentation.presenter.services.currency_exchange

import kotlinx.coroutines.CoroutineScope

class ObserveCryptoCoroutine(private val presenter: ExchangeRatesPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while the crypto flow runs; each list goes to ObserveCryptoCollector.
        presenter.configService.cryptoRates().collect(ObserveCryptoCollector(presenter))
    }

}
