package app.wallet.list

import app.adapter.DiffDelegationAdapter as e_2
import androidx.recyclerview.widget.DiffUtil

/**
 * Typed for WalletItem, with diffing taken entirely from the supplied callback.
 */
class WalletItemAdapter(diffCallback: DiffUtil.ItemCallback<WalletItem>) : e_2<WalletItem>(diffCallback)
