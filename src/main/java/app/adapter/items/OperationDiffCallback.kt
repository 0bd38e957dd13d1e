/*
 * Matches operations by id, then treats a matched pair as unchanged when their titles are equal.
 */
package app.adapter.items

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.operation.Operation

class OperationDiffCallback : DiffUtil.ItemCallback<Operation>() {
    /**
     * Only title is compared, so a change in any other field does not mark the item as changed.
     */
    override fun areContentsTheSame(oldItem: Operation, newItem: Operation): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areItemsTheSame(oldItem: Operation, newItem: Operation): Boolean {
        return oldItem.id == newItem.id
    }
}
