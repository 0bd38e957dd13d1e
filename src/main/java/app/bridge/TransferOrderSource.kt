package app.bridge

interface TransferOrderSource {
    /**
     * amount and fee may be null, but every string field is required.
     */
    suspend fun transferOrder(
        walletId: String, recipient: String, currency: String, amount: Double?, fee: Double?, comment: String, reference: String
    ): Any
}
