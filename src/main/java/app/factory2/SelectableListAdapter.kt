package app.factory2

import androidx.recyclerview.widget.DiffUtil
import app.ui.store.DelegateAdapter
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import app.attachments.ActionDispatcher
import app.calendar.model.DateTypeItem
import app.dispatch3.ActionDispatcher2
import app.dispatch3.ProvidersFactory

/**
 * Items are shown through a single delegate, and the selected item is handed to onItemClick.
 */
class SelectableListAdapter(val onItemClick: ActionDispatcher) : ListAdapter<DateTypeItem>(SelectableDiffCallback()) {

    init {
        delegatesManager.addDelegate(DelegateAdapter(
            ProvidersFactory(2),
            SelectableItemTypeMatcher(3, 0),
            ActionDispatcher2(3, this),
            ContextInflaterProvider
        ))
    }

    class SelectableDiffCallback : DiffUtil.ItemCallback<DateTypeItem>() {
        override fun areContentsTheSame(
            oldItem: DateTypeItem,
            newItem: DateTypeItem
        ): Boolean {
            return oldItem.text == newItem.text && oldItem.selected == newItem.selected
        }

        override fun areItemsTheSame(
            oldItem: DateTypeItem,
            newItem: DateTypeItem
        ): Boolean {
            // Identity is the text, so two items with equal text count as the same item.
            return oldItem.text == newItem.text
        }

        /**
         * Holds true only when selection flipped, so holders can rebind just that state. Otherwise
         * the list is empty.
         */
        override fun getChangePayload(oldItem: DateTypeItem, newItem: DateTypeItem): Any? {
            return mutableListOf<Any>().apply {
                if (oldItem.selected != newItem.selected) add(true)
            }
        }
    }

    fun selectItem(position: Int) {
        // position must lie within the current list, or this throws.
        val selectedItem = differ.f[position]
        onItemClick(selectedItem)
        // Submits a fresh list where only position is selected. The click is dispatched before the
        // list updates.
        differ.b(
            differ.f.mapIndexed { index, item ->
                DateTypeItem.withSelected(item, index == position)
        }, null)
    }

}
