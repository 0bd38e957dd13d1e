/*
 * Answers AddWalletCall by passing the address straight to the service's getAccountDetails and
 * returning its result.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.WalletInfo
import app.network.ApiService

class AddWalletDelegate(private val useCase: ApiService) : AddWalletCall {
    override suspend fun addWallet(address: String): Result<WalletInfo> = useCase.getAccountDetails(address)
}
