/*
 * Answers WalletSearchCall by passing the wallet id unchanged to deleteDocument and returning its
 * Unit result.
 */
package app.bridge

import app.crypto.result.Result
import app.network.ApiService

        class WalletSearchDelegate(private val useCase: ApiService) : WalletSearchCall {
            override suspend fun searchWallets(walletId: String): Result<Unit> = useCase.deleteDocument(walletId)
        }
