/*
 * Treats two contracts as the same row when their ids match, and as unchanged when their names
 * match.
 */
package adapters

import androidx.recyclerview.widget.DiffUtil
import app.contract2.Contract

class ItemDiffCallback : DiffUtil.ItemCallback<Contract>() {
    override fun areItemsTheSame(oldItem: Contract, newItem: Contract): Boolean = newItem.id == oldItem.id
    override fun areContentsTheSame(oldItem: Contract, newItem: Contract): Boolean = newItem.name == oldItem.name
}
