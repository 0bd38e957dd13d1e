package app.peltaria

import app.crypto.result.Result
import app.events.model.Commission
import com.qualeto.android.domain.entity.services.exchange.Rate
import kotlinx.coroutines.flow.Flow

/**
 * Receives the currency-exchange rates the exchange WebSocket pushes
 * (WssCurrencyExchangeInteractorImpl hands each one over as it arrives).
 */
interface ExchangeInteractor {

    suspend fun emitRate(rate: Rate)

    /** The rates handed over by emitRate, the latest first to a new collector. */
    fun getRatesFlow(): Flow<Rate>

    /** Asks the back end for the current rates. */
    suspend fun refreshRates(): Result<Rate>

    /** The commission of an exchange between two accounts at the given rate. */
    suspend fun createTransfer(
        amount: String?,
        currencyCode: String?,
        dstUserAccount: String?,
        exchangeRate: String?,
        srcUserAccount: String?,
    ): Result<Commission>

    /** The exchange itself at that rate, under the commission's intent (its token). */
    suspend fun transferBetweenAccounts(
        amount: String?,
        currencyCode: String?,
        dstUserAccount: String?,
        exchangeRate: String?,
        srcUserAccount: String?,
        intentId: String?,
    ): Result<com.qualeto.android.domain.entity.operation.Operation>
}
