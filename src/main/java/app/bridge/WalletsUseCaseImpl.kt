/*
 * Implements WalletsUseCase over ApiService: fetchWallets returns the StateFlow from getUserFlow,
 * and fetchDetail returns the pair from clearSession, each passed through unchanged.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.WalletItem
import kotlinx.coroutines.flow.StateFlow
import app.network.ApiService

class WalletsUseCaseImpl (private val useCase: ApiService) : WalletsUseCase {
    override suspend fun fetchWallets(): StateFlow<List<WalletItem>> {
        return useCase.getUserFlow()
    }

    override suspend fun fetchDetail(): Result<Pair<String, List<WalletItem>>> {
       return useCase.clearSession()
    }
}
