/*
 * Matches Manager items by id and treats them as unchanged when name, description and image are
 * all equal.
 */
package app.ui.list2

import androidx.recyclerview.widget.DiffUtil
import app.advisor.Manager

internal class ItemDiffCallback : DiffUtil.ItemCallback<Manager>() {

    /**
     * A change in any field other than these three does not count as a content change.
     */
    override fun areContentsTheSame(oldItem: Manager, newItem: Manager) =
        oldItem.name == newItem.name &&
            oldItem.description == newItem.description &&
            oldItem.image == newItem.image

    override fun areItemsTheSame(oldItem: Manager, newItem: Manager) =
        oldItem.id == newItem.id
}
