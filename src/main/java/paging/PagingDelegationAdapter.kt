package paging

import android.view.ViewGroup
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Shows paged rows through list delegates: each delegate gets the rows loaded so far and the
 * position; binding a row asks the pager for the rows after it.
 */
class PagingDelegationAdapter<T : Any>(
    private val delegates: AdapterDelegatesManager<List<T>>,
    diffCallback: DiffUtil.ItemCallback<in T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    private val differ = AsyncPagingDataDiffer(diffCallback as DiffUtil.ItemCallback<T>, AdapterListUpdateCallback(this))
    private val scope = MainScope()

    /** Shows [pagingData] in place of the rows shown before. */
    fun submitData(pagingData: PagingData<T>) {
        scope.launch { differ.submitData(pagingData) }
    }

    /** The list went away: stops presenting the data given so far. */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        scope.coroutineContext.cancelChildren()
    }

    override fun getItemCount(): Int = differ.itemCount

    override fun getItemViewType(position: Int): Int =
        delegates.getItemViewType(differ.snapshot().items, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        differ.getItem(position)
        delegates.onBindViewHolder(differ.snapshot().items, position, holder)
    }
}
