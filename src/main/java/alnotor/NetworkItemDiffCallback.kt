/*
 * Lets DiffUtil match network items by code, and redraw a matched row only when its description
 * changes.
 */
package alnotor

import androidx.recyclerview.widget.DiffUtil

class NetworkItemDiffCallback : DiffUtil.ItemCallback<NetworkItem>() {
    override fun areItemsTheSame(oldItem: NetworkItem, newItem: NetworkItem): Boolean {
        return oldItem.code == newItem.code
    }

    override fun areContentsTheSame(oldItem: NetworkItem, newItem: NetworkItem): Boolean {
        return oldItem.description == newItem.description
    }
}
