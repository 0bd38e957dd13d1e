/*
 * Sends the email string to ApiService.confirmEmail and returns its Result unchanged.
 */
package app.bridge

import app.crypto.result.Result
import app.network.ApiService

class WalletDetailSourceImpl(
    private val service: ApiService
) : WalletDetailSource {

    override suspend fun loadWalletDetail(email: String): Result<Unit> = service.confirmEmail(email)

}
