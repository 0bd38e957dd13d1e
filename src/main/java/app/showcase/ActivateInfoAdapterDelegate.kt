/*
 * Renders ActivateData items in a RecyclerView through AdapterDelegates: the view holder wraps a
 * binding inflated by ActivateInfoInflater, and each bind resolves the item's two string resources
 * through the item view's context.
 */
package app.showcase

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.filelist.BindingViewHolder
import app.flow.ItemShowcaseActivateInfoBinding
import app.adapter.ItemBindings

internal class ActivateInfoAdapterDelegate : AdapterDelegate<List<Any?>>() {

    private class ActivateInfoViewHolder(binding: ItemShowcaseActivateInfoBinding) : BindingViewHolder<ItemShowcaseActivateInfoBinding>(
        binding
    )

    /**
     * Claims every position, so any item that reaches onBindViewHolder must be ActivateData or the
     * cast throws ClassCastException.
     */
    override fun isForViewType(items: List<Any?>, position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ActivateInfoViewHolder(ItemBindings.inflate(parent, ActivateInfoInflater))
    }

    /**
     * Payloads are ignored; each bind sets both texts again.
     */
    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]

        val data = item as ActivateData
        val binding = (holder as ActivateInfoViewHolder).binding

        with(holder.itemView) {
            binding.title.text = context.getString(data.title)
            binding.description.text = context.getString(data.description)
        }
    }
}
