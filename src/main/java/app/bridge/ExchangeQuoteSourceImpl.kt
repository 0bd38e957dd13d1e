/*
 * Forwards both currency codes, from first and then to, to ApiService.login and returns its
 * ExchangeWallets Result unchanged.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.ExchangeWallets
import app.network.ApiService

class ExchangeQuoteSourceImpl(
    private val service: ApiService
) : ExchangeQuoteSource {

    override suspend fun exchangeQuote(fromCurrency: String, toCurrency: String): Result<ExchangeWallets> = service.login(fromCurrency, toCurrency)

}
