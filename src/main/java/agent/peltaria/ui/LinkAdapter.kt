/*
 * Builds a paged adapter for Link rows from any number of view delegates and a DiffUtil callback
 * that decides which rows change when a new page list arrives.
 */
package agent.peltaria.ui

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import pager.PagingCallback
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.qualeto.android.domain.entity.services.peltaria.Link

/**
 * The vararg array is cast without a check, so a delegate built for another item type is not
 * rejected here.
 */
class LinkAdapter(
    callback: DiffUtil.ItemCallback<Link>,
    vararg adapters: AdapterDelegate<*>
    // pager.PagingCallback takes the delegates as their manager, then the diff callback
) : PagingCallback<Link>(
    @Suppress("UNCHECKED_CAST")
    AdapterDelegatesManager(*(adapters as Array<AdapterDelegate<List<Link?>?>>)),
    callback,
)
