package app.bridge

interface TransferRequestSource {
    /**
     * Same parameter set as TransferOrderSource. amount and fee may be null.
     */
    suspend fun transferRequest(
        walletId: String, recipient: String, currency: String, amount: Double?, fee: Double?, comment: String, reference: String
    ): Any
}
