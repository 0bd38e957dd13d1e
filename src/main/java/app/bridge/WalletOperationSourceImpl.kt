/*
 * Passes the operation id to ApiService.updateProfile and returns the file-id string Result
 * unchanged.
 */
package app.bridge

import app.crypto.result.Result
import app.network.ApiService

class WalletOperationSourceImpl(
    private val service: ApiService
) : WalletOperationSource {

    override suspend fun loadWalletOperation(id: String): Result<String> = service.updateProfile(id)

}
