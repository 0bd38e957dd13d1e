package app.bridge

import app.network2.ApiService

/**
 * Each call runs ApiService.refreshSession once; no result is cached.
 */
class CoinLoadDelegate(private val useCase: ApiService) : CoinLoadCall {
    override suspend fun invoke(): Any = useCase.refreshSession()
}
