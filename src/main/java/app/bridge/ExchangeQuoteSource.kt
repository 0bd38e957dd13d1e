package app.bridge

import app.crypto.result.Result
import app.crypto.model.ExchangeWallets

interface ExchangeQuoteSource {
    /**
     * The client's wallets to exchange between, for two currencies.
     */
    suspend fun exchangeQuote(fromCurrency: String, toCurrency: String): Result<ExchangeWallets>
}
