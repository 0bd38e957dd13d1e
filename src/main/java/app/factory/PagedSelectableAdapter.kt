/*
 * Displays YearItem rows through one delegate in a paging adapter. Rows are matched by year and
 * redrawn when their selected flag differs. selectItem changes item objects in place and reports
 * each changed row itself, with the same true payload the diff callback produces for a selection
 * change.
 */
package app.factory

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.store.DelegateAdapter
import app.adapter.DelegatesManager
import app.calendar.model.YearItem
import app.click.UiEventHandler
import app.debt.FragmentActionHandler
import app.dispatch.TitleTypeMatcher
import app.paging.callback.PagingCallback

class PagedSelectableAdapter(
    val onItemClick: UiEventHandler
) : PagingCallback<YearItem>(
    DelegatesManager(),
    PagedSelectableDiffCallback()
) {

    init {
        delegatesManager.addDelegate(
            DelegateAdapter(
                ModuleFactory(0),
                TitleTypeMatcher(3, 1),
                FragmentActionHandler(2, this),
                ParentInflaterProvider
            )
        )
        // Restoring saved state, such as scroll position, waits until the adapter holds at least
        // one item.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    class PagedSelectableDiffCallback : DiffUtil.ItemCallback<YearItem>() {
        override fun areContentsTheSame(oldItem: YearItem, newItem: YearItem): Boolean {
            return oldItem.year == newItem.year && oldItem.selected == newItem.selected
        }

        override fun areItemsTheSame(oldItem: YearItem, newItem: YearItem): Boolean {
            return oldItem.year == newItem.year
        }

        override fun getChangePayload(oldItem: YearItem, newItem: YearItem): Any? {
            return mutableListOf<Any>().apply {
                if (oldItem.selected != newItem.selected) add(true)
            }
        }
    }

    /**
     * Nothing happens if differ.a() or its d is null, or if d holds null at position. onItemClick
     * sees the new item already marked but the previous selection not yet cleared.
     */
    fun selectItem(position: Int) {
        differ.a()?.d?.get(position)?.let { selectedItem ->
            selectedItem.selected = true
            onItemClick(selectedItem)
            // The item object itself is changed, so the change is reported here directly with
            // payload true rather than left to a diff.
            notifyItemChanged(position, true)
            // Clear the selection of every other item
            differ.a()?.forEachIndexed { index, item ->
                if (index != position && item.selected) {
                    item.selected = false
                    notifyItemChanged(index, true)
                }
            }
        }
    }

}
