/*
 * Plain data holder for one wallet row, with its group and whether it can be deleted.
 */
package app.crypto.model

data class WalletItem(
        val walletId: String, val iconUrl: String, val balance: Double, val currency: String, val name: String,
        val group: String, val groupName: String, val deletable: Boolean)
