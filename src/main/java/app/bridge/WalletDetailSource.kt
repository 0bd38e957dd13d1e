package app.bridge

import app.crypto.result.Result

interface WalletDetailSource {
    /**
     * Makes a wallet the default one.
     */
    suspend fun loadWalletDetail(email: String): Result<Unit>
}
