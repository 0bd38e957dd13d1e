/*
 * Returns the Header Result of ApiService.getSessionToken unchanged. The call takes no arguments.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.Header
import app.network.ApiService

class WalletSourceImpl(
    private val service: ApiService
) : WalletSource {

    override suspend fun loadWallet(): Result<Header> = service.getSessionToken()

}
