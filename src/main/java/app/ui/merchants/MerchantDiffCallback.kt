/*
 * Tells DiffUtil when two merchant entries are the same item, by equal id, and when their compared
 * fields all match, so only changed rows are rebound.
 */
package app.ui.merchants

import androidx.recyclerview.widget.DiffUtil

import com.qualeto.android.domain.entity.services.peltaria.Merchant

class MerchantDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Both callbacks cast without checking, so any list item that is not a Merchant throws
     * ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as Merchant).id == (newItem as Merchant).id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val merchant1 = oldItem as Merchant
        val merchant2 = newItem as Merchant

        return merchant1.address == merchant2.address &&
                merchant1.commission == merchant2.commission &&
                merchant1.icon == merchant2.icon &&
                merchant1.income == merchant2.income &&
                merchant1.mcc == merchant2.mcc &&
                merchant1.name == merchant2.name &&
                merchant1.status?.ordinal == merchant2.status?.ordinal
    }

}
