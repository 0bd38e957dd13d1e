package app.bridge

import app.network2.ApiService
import app.payment.api2.PaymentSession

class ExchangeRateSourceImpl(
    private val service: ApiService,
    private val userIdProvider: PaymentSession
) : ExchangeRateSource {

    override suspend fun exchangeOrder(latitude: Double?, longitude: Double?, city: String, region: String): Any {
        // The token is read from the session on each call, not stored in this class.
        val token = userIdProvider.getToken()
        return service.requestBranchSearch(latitude, longitude, city, region, token)
    }
}
