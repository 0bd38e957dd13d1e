package app.ui.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.ListItemDelegate

/**
 * A [ListItemDelegate] built from a function that inflates the view binding
 * and a function that sets up the created [DelegateViewHolder].
 */
class DelegateAdapter<I : T, T, V : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup) -> V,
    private val isForViewType: (T, items: List<T>, position: Int) -> Boolean,
    private val bind: DelegateViewHolder<I, V>.() -> Unit,
    val inflaterProvider: (ViewGroup) -> LayoutInflater
) : ListItemDelegate<I, T, DelegateViewHolder<I, V>>() {

    /**
     * The inflater is built from the parent group on each call. bind runs once per created holder,
     * not each time an item is shown in it.
     */
    override fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val inflater = inflaterProvider(group)
        val binding: V = inflate(
            inflater,
            group
        )
        return DelegateViewHolder<I, V>(binding).apply {
            this@DelegateAdapter.bind(this)
        }
    }

    override fun isForViewType(item: T, items: List<T>, position: Int): Boolean =
        this.isForViewType.invoke(item, items, position)

    /** Stores the item in the holder, then runs the holder's bind action with the payloads. */
    override fun onBindViewHolder(item: I, holder: DelegateViewHolder<I, V>, payloads: List<Any>) {
        holder.item = item
        holder.bindAction?.invoke(payloads)
    }

    /**
     * Runs the holder's detachAction if one was set; a null action means nothing happens on
     * detach.
     */
    override fun onViewDetachedAction(
        holder: DelegateViewHolder<I, V>
    ) {
        holder.detachAction?.invoke()
    }

    override fun onViewAttached(holder: DelegateViewHolder<I, V>) {
        // NO-OP
    }

    override fun onViewDetached(holder: DelegateViewHolder<I, V>) {
        // NO-OP
    }

    override fun onViewRecycled(holder: DelegateViewHolder<I, V>) {
        // NO-OP
    }
}
