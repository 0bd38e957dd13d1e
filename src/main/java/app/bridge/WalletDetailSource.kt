package app.bridge

interface WalletDetailSource {
    /**
     * Takes an email string and returns the result as untyped Any.
     */
    suspend fun loadWalletDetail(email: String): Any
}
