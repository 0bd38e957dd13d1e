package app.bridge

interface ExchangeRateSource {
    /**
     * Latitude and longitude may be null, but city and region are always required.
     */
    suspend fun exchangeOrder(latitude: Double?, longitude: Double?, city: String, region: String): Any
}
