package app.bridge

import app.network2.ApiService
import app.payment.api2.PaymentSession

class ExchangeOrderSourceImpl(
    private val service: ApiService,
    private val userIdProvider: PaymentSession
) : ExchangeOrderSource {

    override suspend fun exchangeOrder(latitude: Double?, longitude: Double?, city: String, region: String): Any {
        // The token is read from the session per call and passed last to requestNearbyBranches.
        val token = userIdProvider.getToken()
        return service.requestNearbyBranches(latitude, longitude, city, region, token)
    }
}
