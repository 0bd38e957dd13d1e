package app.bridge

interface WithdrawSource {
    /**
     * walletId and address are both strings, so callers must keep their order.
     */
    suspend fun withdraw(walletId: String, address: String, amount: Double): Any
}
