/*
 * Tells DiffUtil how entries of a list mixing Int and Operation items compare. Ints match by value
 * for both identity and contents. Operations match by id for identity and by a fixed set of fields
 * for contents. Mixed or other types never match.
 */
package app.operations2

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.operation.Operation

class OperationDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Int && newItem is Int -> {
                oldItem == newItem
            }
            // An Operation whose id stays the same is treated as the same row, so it is updated in
            // place.
            oldItem is Operation && newItem is Operation -> {
                oldItem.id == newItem.id
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is Int && newItem is Int -> {
                oldItem == newItem
            }
            oldItem is Operation && newItem is Operation -> {
                // isDateHeader is compared, so a header change triggers a rebind. Fields left out,
                // such as title or icon, never cause one.
                oldItem.amount == newItem.amount &&
                        oldItem.partnerName == newItem.partnerName &&
                        oldItem.dateTime == newItem.dateTime &&
                        oldItem.direction == newItem.direction &&
                        oldItem.status == newItem.status &&
                        oldItem.purpose == newItem.purpose &&
                        oldItem.isDateHeader == newItem.isDateHeader
            }
            else -> false
        }
    }
}
