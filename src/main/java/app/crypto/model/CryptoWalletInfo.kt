/*
 * Describes a wallet by its id and overall balance, with a list of per-currency balances.
 */
package app.crypto.model

import com.qualeto.android.domain.entity.common.Amount

data class CryptoWalletInfo(
    val walletId: String,
    val overallBalance: Amount,
    val currency: ArrayList<CryptoWalletBalanceInfo>,
) {
    /**
     * Pairs an original Amount with its equivalent as a plain Double.
     */
    data class CryptoWalletBalanceInfo(
        val equivalentBalance: Double,
        val originalBalance: Amount,
    )
}
