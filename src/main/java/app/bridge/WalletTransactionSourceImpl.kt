/*
 * Forwards name and address to ApiService.sendPinCode by name, so the two strings cannot trade
 * places.
 */
package app.bridge

import app.crypto.result.Result
import app.network.ApiService

class WalletTransactionSourceImpl(
    private val service: ApiService
) : WalletTransactionSource {

    override suspend fun loadWalletTransaction(name: String, address: String): Result<Unit> = service.sendPinCode(address = address, name = name)

}
