package com.qualeto.android.presentation.presenter.services.currency_exchange

import com.qualeto.android.domain.entity.services.exchange.Rate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveCryptoCoroutine(private val presenter: ExchangeRatesPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while the crypto flow runs; each list goes to ObserveCryptoCollector.
        // The provider's display data is the crypto rate feed: each item is a List<Rate.Currency>.
        @Suppress("UNCHECKED_CAST")
        (presenter.configService.getDisplayData() as Flow<List<Rate.Currency>>).collect(ObserveCryptoCollector(presenter))
    }

}
