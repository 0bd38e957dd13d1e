package a8

import androidx.recyclerview.widget.RecyclerView

abstract class b_2<I : T, T, VH : RecyclerView.ViewHolder> : c_2<List<T>>() {

    // The DSL delegate subclass carries the item matcher.
    @Suppress("UNCHECKED_CAST")
    final override fun a(position: Int, items: List<T>): Boolean {
        val item = items[position]
        // The cast requires this instance to also be a com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate; otherwise it throws
        // ClassCastException.
        return (this as com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate<I, T>).b.invoke(item, items, position)
    }

    final override fun b(
        items: List<T>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        // Throws ClassCastException unless the holder is a com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder.
        val viewHolder = holder as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder<*>
        // f is assigned before h runs, so h always runs with this item already stored.
        viewHolder.f = item as Any
        viewHolder.h?.invoke(payloads)
    }
}
