/*
 * Lets DiffUtil compare a mixed list of HeaderItem and Employee rows. Headers match by sectionId
 * and always count as unchanged; employees match by id and compare contents with Employee's
 * equals. Pairs of different or other types never match.
 */
package employees

import androidx.recyclerview.widget.DiffUtil

import com.qualeto.android.domain.entity.services.peltaria.Employee

class EmployeeItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is HeaderItem && newItem is HeaderItem -> oldItem.sectionId == newItem.sectionId
            oldItem is Employee && newItem is Employee -> oldItem.id == newItem.id
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is HeaderItem && newItem is HeaderItem -> true
            oldItem is Employee && newItem is Employee -> oldItem == newItem
            else -> false
        }
    }
}
