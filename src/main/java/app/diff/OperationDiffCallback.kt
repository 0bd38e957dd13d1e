/*
 * Compares Operation rows for DiffUtil: the id decides identity, and seven fields decide content.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.operation.Operation

class OperationDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as Operation).id == (newItem as Operation).id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // isDateHeader is compared too, so an operation that gains or loses its date header is
        // rebound even when its own data is unchanged.
        return (oldItem as Operation).amount == (newItem as Operation).amount &&
                oldItem.partnerName == newItem.partnerName &&
                oldItem.dateTime == newItem.dateTime &&
                oldItem.direction == newItem.direction &&
                oldItem.status == newItem.status &&
                oldItem.purpose == newItem.purpose &&
                oldItem.isDateHeader == newItem.isDateHeader
    }
}
