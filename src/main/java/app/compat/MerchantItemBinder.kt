/*
 * Binds one selector row from the holder's current Merchant and ignores payloads, so every bind
 * resets the title, address, checked state and the mcc-based icon description. An id missing from
 * the state map, or mapped to false, shows as unchecked.
 */
package app.compat

import app.binding2.ItemSelectorBinding
import app.ui.store.DelegateViewHolder
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.peltaria.Merchant

class MerchantItemBinder(
    private val holder: DelegateViewHolder<Merchant, ItemSelectorBinding>,
    private val state: Map<String, Boolean>,
    private val callback: () -> Unit,
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        val item = holder.getItem()
        holder.binding.selector.run {
            setTitle(item.name)
            setDescription(item.address)
            isChecked = state[item.id] == true
            setIconDescription(holder.getString(R.string.map_mcc_description, item.mcc.toString()))
            onCheckListener = { MerchantToggleListener(state, holder, callback).invoke(it) }
        }
    }
}
