/*
 * Fetches one operation by passing its id to ApiService.unlockAccount. The
 * CryptoOperation.Operation Result comes back unchanged.
 */
package app.bridge

import app.crypto.result.Result
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import app.network.ApiService

class WalletOperationEditSourceImpl(
    private val service: ApiService
) : WalletOperationEditSource {

    override suspend fun editWalletOperation(id: String): Result<CryptoOperation.Operation> = service.unlockAccount(id)

}
