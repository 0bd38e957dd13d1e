/*
 * Shows DateTypeItem rows through one adapter delegate. After each selectItem call exactly one row
 * is selected, because the whole list is replaced. Rows are matched by text, and the diff redraws
 * a matched row with payload true only when its isSelected flag changes.
 */
package app.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.store.DelegateViewHolder
import app.ui.store.DelegateAdapter
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import app.attachments.ActionDispatcher
import app.calendar.model.DateTypeItem
import app.dispatch.ActionDispatcher2
import app.dispatch.ProvidersFactory

class SelectableListAdapter(val onItemClick: ActionDispatcher) : ListAdapter<DateTypeItem>(SelectableDiffCallback()) {

    init {
        // The casts give the delegate its expected types: a binding factory taking inflater and
        // parent, a DateTypeItem matcher, a binder run on the view holder that receives this
        // adapter, and the parent-context inflater.
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(DelegateAdapter<DateTypeItem, DateTypeItem, ViewBinding>(
            ProvidersFactory(2) as (LayoutInflater, ViewGroup) -> ViewBinding,
            SelectableItemTypeMatcher(3, 0),
            ActionDispatcher2(3, this) as DelegateViewHolder<DateTypeItem, ViewBinding>.() -> Unit,
            ContextInflaterProvider
        ))
    }

    class SelectableDiffCallback : DiffUtil.ItemCallback<DateTypeItem>() {
        override fun areContentsTheSame(
            oldItem: DateTypeItem,
            newItem: DateTypeItem
        ): Boolean {
            return oldItem.text == newItem.text && oldItem.isSelected == newItem.isSelected
        }

        override fun areItemsTheSame(
            oldItem: DateTypeItem,
            newItem: DateTypeItem
        ): Boolean {
            return oldItem.text == newItem.text
        }

        override fun getChangePayload(oldItem: DateTypeItem, newItem: DateTypeItem): Any? {
            return mutableListOf<Any>().apply {
                if (oldItem.isSelected != newItem.isSelected) add(true)
            }
        }
    }

    fun selectItem(position: Int) {
        // A position outside the current list throws IndexOutOfBoundsException before onItemClick
        // runs.
        val selectedItem = differ.currentList[position]
        onItemClick(selectedItem)
        // Copies every item with isSelected true only at position. For three rows with row 0
        // selected, selectItem(2) yields false, false, true, and the diff redraws rows 0 and 2.
        differ.submitList(
            differ.currentList.mapIndexed { index, item ->
                item.copy(isSelected = index == position)
        }, null)
    }

}
