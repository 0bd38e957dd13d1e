/*
 * One wallet row: its identity, display data, balance with currency, and delete and progress
 * flags.
 */
package app.wallet.list

data class WalletItem(
    val id: String,
    val icon: String,
    val walletName: String,
    val balance: Double,
    val currency: String,
    val canDelete: Boolean,
    val isProgress: Boolean
)
