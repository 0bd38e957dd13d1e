/*
 * Passes the possibly null wallet id unchanged to searchDocuments and returns that call's result
 * as the wallet.
 */
package app.bridge

import app.crypto.result.Result
import app.crypto.model.Wallet2
import app.network.ApiService

class WalletListDelegate(private val useCase: ApiService) : WalletListCall {
    override suspend fun listWallets(walletId: String?): Result<Wallet2> = useCase.searchDocuments(walletId)
}
