/*
 * Diff-driven delegation adapter over wallet categories, using the callback supplied by the
 * caller.
 */
package app.wallet.list

import app.adapter.DiffDelegationAdapter
import androidx.recyclerview.widget.DiffUtil

class WalletCategoryAdapter(diffCallback: DiffUtil.ItemCallback<WalletCategory>) :
    DiffDelegationAdapter<WalletCategory>(diffCallback)
