package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * A list adapter whose rows are drawn by the first of its [BaseAdapter] delegates that claims them.
 * [items] is the list itself (set before the adapter is attached).
 */
open class ArrayListBase<T : List<*>>(vararg delegates: BaseAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val manager = AdapterDelegatesManager<Any>(*delegates)

    lateinit var items: T

    override fun getItemCount(): Int = if (::items.isInitialized) items.size else 0

    override fun getItemViewType(position: Int): Int = manager.getItemViewType(items, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        manager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        manager.onBindViewHolder(items, position, holder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        manager.onBindViewHolder(items, position, holder, payloads)
}
