package app.operations2

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * A paged list whose rows are drawn by the delegates of the manager (what adapterdelegates4's
 * PagedListDelegationAdapter does). Items are typed as Any: operations and the on-hold count.
 */
class OperationPagingAdapter(
    private val delegatesManager: AdapterDelegatesManager<List<Any>>,
    itemCallback: DiffUtil.ItemCallback<Any>
) : PagedListAdapter<Any, RecyclerView.ViewHolder>(itemCallback) {

    private val items: List<Any> get() = currentList ?: emptyList()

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
}
