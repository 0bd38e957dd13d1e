package app.bridge

import app.crypto.result.Result
import com.qualeto.android.domain.entity.crypto.CryptoOperation

interface WithdrawSource {
    /**
     * Sells a coin over a network from a wallet (the default one when null) to the bank account.
     */
    suspend fun withdraw(network: String, walletId: String?, amount: Double): Result<Pair<String, CryptoOperation>>
}
