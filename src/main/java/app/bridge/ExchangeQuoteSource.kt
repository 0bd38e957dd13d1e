package app.bridge

interface ExchangeQuoteSource {
    /**
     * Credentials arrive as plain strings, and the result is left as untyped Any.
     */
    suspend fun exchangeQuote(username: String, password: String): Any
}
