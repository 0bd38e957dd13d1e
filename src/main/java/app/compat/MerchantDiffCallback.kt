/*
 * Treats an old and a new merchant as one row when their ids are equal, and skips rebinding only
 * when the two objects are equal by ==.
 */
package app.compat

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.services.peltaria.Merchant

class MerchantDiffCallback : DiffUtil.ItemCallback<Merchant>() {

    override fun areContentsTheSame(oldItem: Merchant, newItem: Merchant): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: Merchant, newItem: Merchant): Boolean =
        oldItem.id == newItem.id
}
