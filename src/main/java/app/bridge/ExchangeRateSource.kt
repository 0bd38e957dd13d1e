package app.bridge

import app.crypto.result.Result

interface ExchangeRateSource {
    /**
     * Makes the exchange. One of the two amounts is given; the currencies are always required.
     */
    suspend fun exchangeOrder(fromAmount: Double?, toAmount: Double?, fromCurrency: String, toCurrency: String): Result<Unit>
}
