/*
 * Tells a RecyclerView adapter, through DiffUtil, which wallet rows are the same entry and what
 * changed in them. areItemsTheSame matches rows by id. DiffUtil asks areContentsTheSame only for
 * matched pairs, and when that returns false it asks getChangePayload for a list of Key values, so
 * a bound row can redraw just those parts.
 */
package com.qualeto.android.feature.crypto.wallet.list.adapter

import androidx.recyclerview.widget.DiffUtil
import app.wallet.list.WalletItem

class WalletItemDiffer : DiffUtil.ItemCallback<WalletItem>() {
    override fun areItemsTheSame(
        oldItem: WalletItem,
        newItem: WalletItem
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: WalletItem,
        newItem: WalletItem
    ): Boolean {
        return oldItem.walletName == newItem.walletName &&
                oldItem.icon == newItem.icon &&
                oldItem.balance == newItem.balance &&
                oldItem.currency == newItem.currency &&
                oldItem.canDelete == newItem.canDelete &&
                oldItem.isProgress == newItem.isProgress
    }

    override fun getChangePayload(
        oldItem: WalletItem,
        newItem: WalletItem
    ): Any? {
        val difference = mutableListOf<Key>()
        if (oldItem.walletName != newItem.walletName) difference.add(Key.NAME)
        if (oldItem.icon != newItem.icon) difference.add(Key.ICON)
        // A change in balance, in currency or in both yields a single BALANCE key; for example,
        // the same balance with a new currency still gives [BALANCE].
        if (oldItem.balance != newItem.balance || oldItem.currency != newItem.currency) difference.add(Key.BALANCE)
        if (oldItem.canDelete != newItem.canDelete) difference.add(Key.CAN_DELETE)
        if (oldItem.isProgress != newItem.isProgress) difference.add(Key.IS_PROGRESS)
        return difference
    }

    enum class Key {
        NAME,
        ICON,
        BALANCE,
        CAN_DELETE,
        IS_PROGRESS
    }
}
