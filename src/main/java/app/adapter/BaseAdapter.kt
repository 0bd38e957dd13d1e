package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * One row kind of an [ArrayListBase]: it claims the positions it is enabled for, creates its holder
 * and binds the item. A delegate overrides either isItemEnabled or isEnabled, and bindItem or bind.
 */
abstract class BaseAdapter : AdapterDelegate<Any>() {

    open fun isItemEnabled(position: Int, items: Any): Boolean = isEnabled(position, items)

    open fun isEnabled(position: Int, list: Any?): Boolean = false

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    open fun bindItem(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) =
        bind(items, position, holder, payloads)

    open fun bind(list: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) = Unit

    override fun isForViewType(items: Any, position: Int): Boolean = isItemEnabled(position, items)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        bindItem(items, position, holder, payloads)
}
