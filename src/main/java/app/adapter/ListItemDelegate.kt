package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.store.DelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * An [AdapterDelegate] for one item type [I] of a list of [T]. The list-level calls are passed on
 * with the item at the position and the holder as [VH].
 */
abstract class ListItemDelegate<I : T, T, VH : DelegateViewHolder<*, *>> : AdapterDelegate<List<T>>() {

    abstract fun isForViewType(item: T, items: List<T>, position: Int): Boolean

    abstract fun onBindViewHolder(item: I, holder: VH, payloads: List<Any>)

    abstract override fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder

    abstract fun onViewDetachedAction(holder: VH)

    abstract fun onViewAttached(holder: VH)

    abstract fun onViewDetached(holder: VH)

    abstract fun onViewRecycled(holder: VH)

    final override fun isForViewType(items: List<T>, position: Int): Boolean =
        isForViewType(items[position], items, position)

    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(items: List<T>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        onBindViewHolder(items[position] as I, holder as VH, payloads)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        onViewAttached(holder as VH)
    }

    /** The holder's detach action runs first, then [onViewDetached]. */
    @Suppress("UNCHECKED_CAST")
    final override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onViewDetachedAction(holder as VH)
        onViewDetached(holder)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        onViewRecycled(holder as VH)
    }
}
