/*
 * Takes no input and returns the AccessInfo Result of ApiService.clearCache unchanged.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.AccessInfo
import app.network.ApiService

class TransactionSourceImpl(
    private val service: ApiService
) : TransactionSource {

    override suspend fun loadTransaction(): Result<AccessInfo> = service.clearCache()

}
