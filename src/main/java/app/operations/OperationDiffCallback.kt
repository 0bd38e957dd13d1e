/*
 * Tells DiffUtil how an Operation list changed: items match by id, and a matched item counts as
 * changed only when its title or displayedIcon differs.
 */
package app.operations

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.operation.Operation

class OperationDiffCallback : DiffUtil.ItemCallback<Operation>() {

    override fun areItemsTheSame(oldItem: Operation, newItem: Operation): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Operation, newItem: Operation): Boolean =
        oldItem.id == newItem.id &&
            oldItem.title == newItem.title &&
            oldItem.displayedIcon == newItem.displayedIcon
}
