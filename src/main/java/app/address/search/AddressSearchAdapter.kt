package app.address.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.SuggestionAddress
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Rows of the card delivery address search (AddressSelectionFragment): each suggestion as one line
 * (street, house, block, or the city when there is no street). A tap hands the suggestion and the
 * line it showed to [onClick] (AddressSearchHandler).
 */
class AddressSearchAdapter(
    private val onClick: (SuggestionAddress, String) -> Unit
) : AdapterDelegate<MutableList<SuggestionAddress>>() {

    override fun isForViewType(items: MutableList<SuggestionAddress>, position: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

    override fun onBindViewHolder(
        items: MutableList<SuggestionAddress>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val address = items[position]
        val line = if (address.street == null) listOfNotNull(address.cityName, address.house).joinToString(", ")
        else listOfNotNull(address.street, address.house, address.block).joinToString(", ")
        (holder.itemView as TextView).text = line
        holder.itemView.setOnClickListener { onClick(address, address.street ?: line) }
    }
}
