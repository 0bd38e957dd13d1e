package app.bridge

interface WalletOperationSource {
    /**
     * Loads by string id. The result is untyped, so callers cast it.
     */
    suspend fun loadWalletOperation(id: String): Any
}
