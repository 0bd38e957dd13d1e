package app.bridge

import app.network2.ApiService

class TransactionSourceImpl(
    private val service: ApiService
) : TransactionSource {

    /**
     * Returns whatever clearCache yields, without wrapping or mapping it.
     */
    override suspend fun loadTransaction(): Any = service.clearCache()

}
