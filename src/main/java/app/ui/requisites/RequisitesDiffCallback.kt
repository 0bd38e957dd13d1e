/*
 * Tells DiffUtil how to compare counterparty rows: items match by class alone, then their contents
 * decide whether a matched row changed.
 */
package app.ui.requisites

import androidx.recyclerview.widget.DiffUtil
import app.payment.RecentCounterParty
import com.qualeto.android.domain.entity.payment.requisites.CounterParty

class RequisitesDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Any two CounterParty, or any two RecentCounterParty, count as the same item; mixed or other
     * classes never do.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is CounterParty && newItem is CounterParty -> true
            oldItem is RecentCounterParty && newItem is RecentCounterParty -> true
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Only name, inn and kpp count, so two parties that differ in other fields have equal
            // contents and are not rebound.
            oldItem is CounterParty && newItem is CounterParty ->
                oldItem.name == newItem.name && oldItem.inn == newItem.inn && oldItem.kpp == newItem.kpp
            oldItem is RecentCounterParty && newItem is RecentCounterParty ->
                oldItem.name == newItem.name && oldItem.inn == newItem.inn &&
                    oldItem.kpp == newItem.kpp && oldItem.okato == newItem.okato &&
                    oldItem.dstAccountNumber == newItem.dstAccountNumber
            else -> false
        }
    }
}
