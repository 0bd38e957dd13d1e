/*
 * Checks an exchange by reading the PaymentSession token and passing it to
 * ApiService.requestNearbyBranches.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.CryptoPrice
import app.network.ApiService
import app.payment.api.PaymentSession

class ExchangeOrderSourceImpl(
    private val service: ApiService,
    private val userIdProvider: PaymentSession
) : ExchangeOrderSource {

    override suspend fun exchangeOrder(fromAmount: Double?, toAmount: Double?, fromCurrency: String, toCurrency: String): Result<CryptoPrice> {
        val token = userIdProvider.getToken()
        // Arguments go by position: both amounts, then both currencies, then the token.
        return service.requestNearbyBranches(fromAmount, toAmount, fromCurrency, toCurrency, token)
    }
}
