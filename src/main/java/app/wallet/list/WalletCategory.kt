/*
 * A named group of wallets; the diff callback matches categories by this name.
 */
package app.wallet.list

data class WalletCategory(
    val categoryName: String,
    val wallets: ArrayList<WalletItem>
)
