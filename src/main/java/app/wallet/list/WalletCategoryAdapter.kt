package app.wallet.list

import app.adapter.DiffDelegationAdapter as e_2
import androidx.recyclerview.widget.DiffUtil

/**
 * Typed for WalletCategory, with diffing taken entirely from the supplied callback.
 */
class WalletCategoryAdapter(diffCallback: DiffUtil.ItemCallback<WalletCategory>) :
    e_2<WalletCategory>(diffCallback)
