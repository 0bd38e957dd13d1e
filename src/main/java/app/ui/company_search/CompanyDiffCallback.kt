/*
 * Compares mixed list items for DiffUtil, treating only Company objects as comparable; any other
 * pair is reported as different on both checks.
 */
package app.ui.company_search

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.data.network.response.event.opening.Company

class CompanyDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem is Company
            && newItem is Company)
            && (oldItem.address == newItem.address
                && oldItem.status == newItem.status
                && oldItem.name == newItem.name
                && oldItem.ogrn == newItem.ogrn
                && oldItem.changeAvailable == newItem.changeAvailable)
    }

    /**
     * Identity uses inn alone, so a company whose name or address changes is updated in place
     * instead of being replaced.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is Company
            && newItem is Company
            && oldItem.inn == newItem.inn
    }
}
