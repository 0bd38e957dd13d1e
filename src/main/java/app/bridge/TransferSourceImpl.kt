/*
 * Returns the Limits Result of ApiService.fetchPendingEvents unchanged, sending no token and no
 * arguments.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.Limits
import app.network.ApiService

class TransferSourceImpl(
    private val service: ApiService
) : TransferSource {

    override suspend fun loadTransfer(): Result<Limits> = service.fetchPendingEvents()

}
