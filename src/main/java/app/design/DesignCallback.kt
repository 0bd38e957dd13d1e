/*
 * Selection state lives on the BankAccount.Design objects themselves. Binding records the latest
 * list and adapter, and the click lambda uses them to reset isSelected on every item, redraw all
 * rows, then report the pick. Until a row has been bound, items is empty and adapter null, so a
 * direct onDesignClick call only reports the design.
 */
package app.design

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filelist.BindingViewHolder
import app.ui.helpers.ImageLoader
import app.adapter.ItemBindings
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.qualeto.android.databinding.ItemDesignBinding
import com.qualeto.android.domain.entity.organization.BankAccount

/**
 * Rows of the card design picker (CardDesignFragment): the design's front image; a tap
 * (onDesignClick) makes that design the only selected one and then tells [onSelectionChanged].
 */
class DesignCallback(
    private val onSelectionChanged: (BankAccount.Design) -> Unit
) : AdapterDelegate<List<BankAccount.Design>>() {

    private var items: List<BankAccount.Design> = emptyList()
    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Compares by reference, so a Design that is not in items as the same object leaves every item
     * unselected.
     */
    val onDesignClick: (BankAccount.Design) -> Unit = { design ->
        items.forEach { it.isSelected = it === design }
        adapter?.notifyDataSetChanged()
        onSelectionChanged(design)
    }

    /**
     * Accepts every position, so every row of the list is drawn as a design.
     */
    override fun isForViewType(items: List<BankAccount.Design>, position: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BindingViewHolder(ItemBindings.inflate(parent, DesignItemInflater.inflater))

    override fun onBindViewHolder(
        items: List<BankAccount.Design>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Each bind refreshes the list and adapter that onDesignClick reads, so a click acts on
        // the list most recently bound.
        this.items = items
        adapter = holder.bindingAdapter
        val design = items[position]
        @Suppress("UNCHECKED_CAST")
        val binding = (holder as BindingViewHolder<ItemDesignBinding>).binding
        ImageLoader.load(binding.icon, design.front, placeholderResId = com.qualeto.android.R.drawable.card_design_placeholder, onErrorImage = com.qualeto.android.R.drawable.card_design_placeholder)
        binding.root.isSelected = design.isSelected
        // Unselected designs are dimmed to 60% opacity; the selected one stays fully opaque.
        binding.root.alpha = if (design.isSelected) 1f else 0.6f
        binding.root.setOnClickListener { onDesignClick(design) }
    }
}
