/*
 * Tells the list differ when two rows show the same wallet and when such a row must be redrawn.
 * Internal wallets match by walletId and external ones by address, and their contents are compared
 * on name, amount and icon, or on title and icon. Any other pair counts as different, including
 * two equal section titles, so those rows are replaced instead of kept.
 */
package wallet

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet

class WalletDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is InternalWallet && newItem is InternalWallet -> oldItem.walletId == newItem.walletId
            // An internal and an external wallet never match each other, even if the id and the
            // address happen to be equal.
            oldItem is ExternalWallet && newItem is ExternalWallet -> oldItem.address == newItem.address
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is InternalWallet && newItem is InternalWallet -> {
                oldItem.walletName == newItem.walletName &&
                        oldItem.amount == newItem.amount &&
                        oldItem.icon == newItem.icon
            }
            oldItem is ExternalWallet && newItem is ExternalWallet -> {
                oldItem.title == newItem.title &&
                        oldItem.icon == newItem.icon
            }
            else -> false
        }
    }
}
