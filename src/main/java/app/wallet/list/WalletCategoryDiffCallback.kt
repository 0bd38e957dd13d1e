package app.wallet.list

import androidx.recyclerview.widget.DiffUtil

class WalletCategoryDiffCallback : DiffUtil.ItemCallback<WalletCategory>() {
    override fun areItemsTheSame(oldItem: WalletCategory, newItem: WalletCategory): Boolean {
        // Categories are matched by name only, so two with the same name count as one item.
        return oldItem.categoryName == newItem.categoryName
    }

    override fun areContentsTheSame(oldItem: WalletCategory, newItem: WalletCategory): Boolean {
        // Data-class equality also compares the wallets lists element by element.
        return oldItem == newItem
    }

    // A non-null payload makes the adapter rebind the item partially instead of fully
    override fun getChangePayload(oldItem: WalletCategory, newItem: WalletCategory): Any {
        return true
    }
}
