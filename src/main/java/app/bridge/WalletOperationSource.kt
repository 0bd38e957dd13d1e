package app.bridge

import app.crypto.result.Result

interface WalletOperationSource {
    /**
     * The payment order document of an operation: its file id.
     */
    suspend fun loadWalletOperation(id: String): Result<String>
}
