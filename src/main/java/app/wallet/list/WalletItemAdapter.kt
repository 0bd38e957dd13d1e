/*
 * Diff-driven delegation adapter over single wallet items, using the callback supplied by the
 * caller.
 */
package app.wallet.list

import app.adapter.DiffDelegationAdapter
import androidx.recyclerview.widget.DiffUtil

class WalletItemAdapter(diffCallback: DiffUtil.ItemCallback<WalletItem>) : DiffDelegationAdapter<WalletItem>(diffCallback)
