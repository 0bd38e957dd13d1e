/*
 * Forwards the service-description request straight to ApiService.loadSettings and returns its
 * Result unchanged, without a session token.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.CryptoServiceInfo
import app.network.ApiService

class AuthDescriptionSourceImpl(
    private val service: ApiService
) : AuthDescriptionSource {

    override suspend fun loadAuthDescription(): Result<CryptoServiceInfo> = service.loadSettings()

}
