package app.bridge

import app.network2.ApiService

class ExchangeQuoteSourceImpl(
    private val service: ApiService
) : ExchangeQuoteSource {

    /**
     * Forwards username and password unchanged to service.login and returns its result untyped.
     */
    override suspend fun exchangeQuote(username: String, password: String): Any = service.login(username, password)

}
