package app.bridge

interface ExternalOrderSource {
    /**
     * Amount may be null, but every other field, including comment, is a required string.
     */
    suspend fun externalOrder(walletId: String, recipient: String, amount: Double?, currency: String, comment: String): Any
}
