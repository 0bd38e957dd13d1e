package app.bridge

interface WalletOperationEditSource {
    /**
     * Edits by string id, and the result comes back as untyped Any.
     */
    suspend fun editWalletOperation(id: String): Any
}
