package app.bridge

import app.crypto.result.Result
import app.crypto.model.CryptoPrice

interface ExchangeOrderSource {
    /**
     * Checks an exchange: the rate and the amount received. Same signature as ExchangeRateSource;
     * one of the two amounts is given.
     */
    suspend fun exchangeOrder(fromAmount: Double?, toAmount: Double?, fromCurrency: String, toCurrency: String): Result<CryptoPrice>
}
