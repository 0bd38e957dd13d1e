package app.bridge

interface ExchangeOrderSource {
    /**
     * Same signature as ExchangeRateSource. Latitude and longitude may be null.
     */
    suspend fun exchangeOrder(latitude: Double?, longitude: Double?, city: String, region: String): Any
}
