package app.bridge

import app.crypto.result.Result
import app.crypto.model.ExchangeAmount

interface TransferOrderSource {
    /**
     * Checks a transfer from a wallet to another wallet or address: the amount received. One of
     * the two amounts is given.
     */
    suspend fun transferOrder(
        srcWalletId: String, dstWalletId: String?, dstAddress: String?, srcAmount: Double?, dstAmount: Double?, currencyCode: String, network: String
    ): Result<ExchangeAmount>
}
