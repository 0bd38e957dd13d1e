/*
 * Sends the currency code to ApiService.validateCode and returns its Result unchanged.
 */
package app.bridge

import app.crypto.result.Result
import app.network.ApiService

class OperationSourceImpl(
    private val service: ApiService
) : OperationSource {

    override suspend fun loadOperation(code: String): Result<Unit> = service.validateCode(code)

}
