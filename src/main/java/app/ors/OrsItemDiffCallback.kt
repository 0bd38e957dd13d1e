/*
 * Diff rules for Address lists: rows match by token and count as unchanged when their shown fields
 * are equal.
 */
package app.ors

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.ors.Address

class OrsItemDiffCallback : DiffUtil.ItemCallback<Address>() {
    /**
     * Only type, address, incomplete and city are compared, so a change in any other field does
     * not rebind the row.
     */
    override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean {
        return (oldItem.type == newItem.type
                && oldItem.address == newItem.address
                && oldItem.incomplete == newItem.incomplete
                && oldItem.city == newItem.city)


    }

    override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean {
        return oldItem.token == newItem.token
    }
}
