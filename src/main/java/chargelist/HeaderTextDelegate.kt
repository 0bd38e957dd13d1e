/*
 * Shows String entries of a mixed list as header rows, inflating them through ChargeHeaderInflater
 * and filling the text view from a formatted string resource.
 */
package chargelist

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBindings
import com.qualeto.android.R
import com.qualeto.android.databinding.ItemChargeHeaderBinding
import app.filelist.BindingViewHolder

class HeaderTextDelegate : AdapterDelegate<List<Any>>() {
    /**
     * Any String element counts as a header, including an empty one.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = (items as List<*>)[position] is String

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        HeaderViewHolder(ItemBindings.inflate(parent, ChargeHeaderInflater))

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as HeaderViewHolder).binding.text.apply {
            val header = (items as List<*>)[position] as String
            // The header is passed as the format argument of charge_within_apps_header, so it
            // appears only where that resource has a placeholder for it.
            setText(resources.getString(R.string.charge_within_apps_header, header))
        }
    }

    inner class HeaderViewHolder(binding: ItemChargeHeaderBinding) :
        BindingViewHolder<ItemChargeHeaderBinding>(binding)
}
