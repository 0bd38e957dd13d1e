package app.bridge

import app.crypto.result.Result
import app.crypto.model.CryptoRestrictions

interface ExternalOrderSource {
    /**
     * Checks a sale of a coin to a bank account: the amount received and the rate. Amount may be
     * null; without a wallet the default one is used.
     */
    suspend fun externalOrder(dstAccount: String, network: String, amount: Double?, currency: String, walletId: String?): Result<CryptoRestrictions>
}
