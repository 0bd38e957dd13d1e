package agent.peltaria.ui

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as BaseAdapter
import app.paging.PagingCallback
import com.qualeto.android.domain.entity.services.peltaria.Link

/**
 * Adds nothing of its own; paging and diffing come from PagingCallback with the given callback.
 */
class LinkAdapter(
    callback: DiffUtil.ItemCallback<Link>,
    vararg adapters: BaseAdapter<*>
) : PagingCallback<Link>(callback, *adapters)
