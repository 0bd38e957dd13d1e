package app.list

import androidx.recyclerview.widget.DiffUtil
import app.model3.PeltariaMainEmployees
import app.model3.PeltariaMainItem
import app.model3.PeltariaMainMerchants
import com.qualeto.android.domain.entity.services.peltaria.MainReceivePayments

class ServiceItemDiffCallback : DiffUtil.ItemCallback<PeltariaMainItem>() {

    /**
     * Rows of the same type count as the same item; a row of another type is inserted or removed.
     */
    override fun areItemsTheSame(oldItem: PeltariaMainItem, newItem: PeltariaMainItem) = oldItem.javaClass == newItem.javaClass

    override fun areContentsTheSame(oldItem: PeltariaMainItem, newItem: PeltariaMainItem): Boolean {
        if (oldItem is MainReceivePayments && newItem is MainReceivePayments) {
            // Payments compare only by item count and day, week and month sums; other item edits
            // that keep these equal are not redrawn.
            return oldItem.items.size == newItem.items.size && oldItem.sumDay() == newItem.sumDay()
                && oldItem.sumMonth() == newItem.sumMonth() && oldItem.sumWeek() == newItem.sumWeek()
        }

        if (oldItem is PeltariaMainMerchants && newItem is PeltariaMainMerchants) return oldItem.count == newItem.count

        if (oldItem is PeltariaMainEmployees && newItem is PeltariaMainEmployees) return oldItem.count == newItem.count

        // Other types (buttons, dividers) compare by equals
        return oldItem == newItem
    }
}
