/*
 * Paging adapter that hands every view-type, create and bind call to an AdapterDelegatesManager.
 * Subclasses supply only the diff callback and the delegates, and the final overrides keep them
 * from routing around the manager.
 */
package app.filelist

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import androidx.paging.PagingDataAdapter

abstract class DelegatingListAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Subclasses must add their delegates here, because this class registers none.
     */
    val delegatesManager =
        AdapterDelegatesManager<List<T?>>()

    final override fun getItemViewType(position: Int): Int {
        // Delegates work on lists, so the item is wrapped in a one-element list and looked up at
        // index 0. The item may be null, since the list type is List<T?>.
        val item = listOf(getItem(position))
        return delegatesManager.getItemViewType(item, 0)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = listOf(getItem(position))
        delegatesManager.onBindViewHolder(item, 0, holder, payloads)
    }

    /**
     * The view type comes from getItemViewType above, so the same delegate both picks and creates
     * the holder.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listOf(getItem(position))
        delegatesManager.onBindViewHolder(item, 0, holder)
    }
}
