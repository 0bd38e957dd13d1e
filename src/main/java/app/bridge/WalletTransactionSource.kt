package app.bridge

import app.crypto.result.Result

interface WalletTransactionSource {
    /**
     * Adds the wallet at an address under a name.
     */
    suspend fun loadWalletTransaction(name: String, address: String): Result<Unit>
}
