package pager

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * A paged list whose rows are drawn by the delegates of the manager; each delegate gets the
 * whole current list and the position (what adapterdelegates4's PagedListDelegationAdapter does).
 */
open class PagingCallback<T : Any>(
    private val delegatesManager: AdapterDelegatesManager<List<T?>?>,
    itemCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, RecyclerView.ViewHolder>(itemCallback) {

    private val items: List<T?> get() = currentList ?: emptyList()

    override fun getItemViewType(position: Int): Int {
        // getItem lets the paged list load around the position.
        getItem(position)
        return delegatesManager.getItemViewType(items, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.onBindViewHolder(items, position, holder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        delegatesManager.onBindViewHolder(items, position, holder, payloads)

    // Attach and detach go to the delegates too (rows that observe while on screen need them).
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) =
        delegatesManager.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
        delegatesManager.onViewDetachedFromWindow(holder)
}
