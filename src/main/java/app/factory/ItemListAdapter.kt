/*
 * Shows DateTypeItem rows through one adapter delegate and computes list diffs off the main
 * thread. Rows are matched by text, and a matched row is redrawn only when its selection flag
 * changes.
 */
package app.factory

import androidx.recyclerview.widget.DiffUtil
import app.ui.store.DelegateAdapter
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as ListAdapter
import app.attachments.ActionDispatcher2
import app.calendar.model.DateTypeItem
import app.callbacks.SwitchFunction1
import app.dispatch3.InputTypeMatcher
import app.ui.adapter.DetailViewFactory

class ItemListAdapter(val onItemClick: ActionDispatcher2) : ListAdapter<DateTypeItem>(ItemDiffCallback()) {

    init {
        // This adapter itself is passed as the delegate's third argument. The other arguments are
        // a factory, a matcher and the inflater provider.
        delegatesManager.addDelegate(DelegateAdapter(
            DetailViewFactory(2),
            InputTypeMatcher(3, 3),
            SwitchFunction1(5, this),
            InflaterProvider
        ))
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<DateTypeItem>() {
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
            return oldItem.text == newItem.text
        }

        /**
         * Called only for a matched row whose contents differ. Matching already needs equal text,
         * so the difference is the selection flag and the list holds the single value true.
         */
        override fun getChangePayload(oldItem: DateTypeItem, newItem: DateTypeItem): Any? {
            return mutableListOf<Any>().apply {
                if (oldItem.selected != newItem.selected) add(true)
            }
        }
    }
}
