/*
 * DiffUtil treats two Group2 entries as the same item when their icon, title and filter match;
 * full equality then decides whether their contents changed.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.model3.Group2

class ItemDiffCallback : DiffUtil.ItemCallback<Group2>() {
    override fun areItemsTheSame(oldItem: Group2, newItem: Group2) =
        oldItem.icon == newItem.icon && oldItem.title == newItem.title && oldItem.filter == newItem.filter

    override fun areContentsTheSame(oldItem: Group2, newItem: Group2) = oldItem.equals(newItem)
}
