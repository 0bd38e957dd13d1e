/*
 * Delegate that shows the front image of each card design in a list. It accepts every position,
 * inflates rows through DesignItemInflater's shared instance and loads the design's front into the
 * row's icon. Payloads are ignored, so each bind is a full one.
 */
package app.design

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.filelist.BindingViewHolder
import app.ui.helpers.ImageLoader
import app.adapter.ItemBindings
import com.qualeto.android.databinding.ItemDesignBinding
import com.qualeto.android.domain.entity.organization.BankAccount

class DesignAdapter : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DesignViewHolder(ItemBindings.inflate(parent, DesignItemInflater.inflater))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as DesignViewHolder
        // Any item that is not a BankAccount.Design fails here with ClassCastException.
        val cards = items[position] as BankAccount.Design

        ImageLoader.load(
            viewHolder.binding.icon,
            cards.front
        )
    }

    inner class DesignViewHolder(binding: ItemDesignBinding) : BindingViewHolder<ItemDesignBinding>(binding)
}
