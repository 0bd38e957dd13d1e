/*
 * Tells DiffUtil that two Address entries are the same item when their ids match, and unchanged
 * when they compare equal.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil
import app.model3.Address

class ItemDiffCallback : DiffUtil.ItemCallback<Address>() {

    override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean {
       return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean {
       return oldItem == newItem
    }
}
