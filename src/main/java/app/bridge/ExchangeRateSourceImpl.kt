/*
 * Makes an exchange by passing both amounts, both currencies and the PaymentSession token to
 * ApiService.requestBranchSearch, positionally and in that order. Null amounts pass through
 * unchanged.
 */
package app.bridge

import app.crypto.result.Result
import app.network.ApiService
import app.payment.api.PaymentSession

class ExchangeRateSourceImpl(
    private val service: ApiService,
    private val userIdProvider: PaymentSession
) : ExchangeRateSource {

    override suspend fun exchangeOrder(fromAmount: Double?, toAmount: Double?, fromCurrency: String, toCurrency: String): Result<Unit> {
        val token = userIdProvider.getToken()
        return service.requestBranchSearch(fromAmount, toAmount, fromCurrency, toCurrency, token)
    }
}
