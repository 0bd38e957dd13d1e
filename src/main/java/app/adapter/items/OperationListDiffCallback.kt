/*
 * Two operation lists count as the same item when they hold the same set of ids.
 */
package app.adapter.items

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.operation.Operation

class OperationListDiffCallback : DiffUtil.ItemCallback<List<Operation>>() {
    override fun areContentsTheSame(oldItem: List<Operation>, newItem: List<Operation>): Boolean {
        // Always false, so every matched list is rebound on each update.
        return false
    }

    override fun areItemsTheSame(oldItem: List<Operation>, newItem: List<Operation>): Boolean {
        // Order and duplicates are ignored: ids [1, 2, 2] and [2, 1] both become {1, 2}.
        return oldItem.map { it.id }.toSet() == newItem.map { it.id }.toSet()
    }
}
