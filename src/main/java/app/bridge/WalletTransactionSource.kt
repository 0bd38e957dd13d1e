package app.bridge

interface WalletTransactionSource {
    /**
     * Phone and pin arrive as plain strings, and the result is untyped.
     */
    suspend fun loadWalletTransaction(phone: String, pin: String): Any
}
