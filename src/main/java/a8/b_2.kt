package a8

import androidx.recyclerview.widget.RecyclerView

abstract class b_2<I : T, T, VH : RecyclerView.ViewHolder> : c_2<List<T>>() {

    // The DSL delegate subclass carries the item matcher.
    @Suppress("UNCHECKED_CAST")
    final override fun a(position: Int, items: List<T>): Boolean {
        val item = items[position]
        // The cast requires this instance to also be a b8.b_2; otherwise it throws
        // ClassCastException.
        return (this as b8.b_2<I, T>).b.invoke(item, items, position)
    }

    final override fun b(
        items: List<T>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        // Throws ClassCastException unless the holder is a b8.a_2.
        val viewHolder = holder as b8.a_2<*>
        // f is assigned before h runs, so h always runs with this item already stored.
        viewHolder.f = item as Any
        viewHolder.h?.invoke(payloads)
    }
}
