package app.bridge

import app.crypto.result.Result

interface TransferRequestSource {
    /**
     * Makes the transfer checked by TransferOrderSource; the result is the amount sent.
     */
    suspend fun transferRequest(
        srcWalletId: String, dstWalletId: String?, dstAddress: String?, srcAmount: Double?, dstAmount: Double?, currencyCode: String, network: String
    ): Result<Double>
}
