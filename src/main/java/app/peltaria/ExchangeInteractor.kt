package app.peltaria

import com.qualeto.android.domain.entity.services.exchange.Rate

/**
 * Receives the currency-exchange rates the exchange WebSocket pushes
 * (WssCurrencyExchangeInteractorImpl hands each one over as it arrives).
 */
interface ExchangeInteractor {

    suspend fun emitRate(rate: Rate)
}
