/*
 * Handles force-update entries. It claims only ForceUpdateService items and shows a fixed row
 * built by SoonItemBindingInflater, so binding reads no item data.
 */
package app.services.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.filelist.BindingViewHolder
import app.flow.SimpleRootBinding
import app.adapter.ItemBindings
import com.qualeto.android.domain.entity.services.Service

class SoonAdapter : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items[position]
        return item is Service.ForceUpdateService
    }

    /**
     * This only casts the holder. Nothing in the row depends on position or payloads, so rebinding
     * changes nothing.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as SoonViewHolder).binding
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SoonViewHolder(ItemBindings.inflate(
            parent,
            SoonItemBindingInflater))
    }

    inner class SoonViewHolder(binding: SimpleRootBinding) : BindingViewHolder<SimpleRootBinding>(binding)
}
