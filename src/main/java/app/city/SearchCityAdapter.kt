/*
 * Renders city search results as RecyclerView rows and forwards taps to the click listener.
 * onCreateViewHolder inflates the item binding into a holder. onBindViewHolder takes the row's
 * city from the item list and fills in its name and region. isForViewType returns true for every
 * position, so this delegate claims every item of any list it is registered with.
 */
package app.city

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.filelist.BindingViewHolder
import app.order.CityDetail
import app.search.ClickListener
import app.adapter.ItemBindings
import com.qualeto.android.feature.ors.databinding.ItemSearchCityBinding

class SearchCityAdapter(
    val clickListener: ClickListener
) : AdapterDelegate<List<Any?>?>() {
    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        with(holder as SearchCityViewHolder) {
            // Assumes every item is a CityDetail; the list cast is unchecked, so a wrong type
            // fails only when the city's fields are read.
            with(items as List<CityDetail>) {
                val city = get(position)
                with(binding) {
                    cityName.text = city.name
                    // The region is shown only when it is non-empty and dirty is exactly true; a
                    // null or false dirty hides it.
                    cityRegion.visibility =
                        if (city.region.isNullOrEmpty().not() && city.dirty == true) View.VISIBLE else View.GONE
                    cityRegion.text = city.region
                    // The listener is reset on each bind so that a recycled holder reports its
                    // current city, not the one it showed before.
                    root.setOnClickListener { clickListener.onCityClick(city) }
                }
            }
        }
    }

    override fun isForViewType(items: List<Any?>, position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SearchCityViewHolder(
            parent = parent
        )
    }

    inner class SearchCityViewHolder(parent: ViewGroup) : BindingViewHolder<ItemSearchCityBinding>(
        ItemBindings.inflate(parent, ItemSearchCityBinding::inflate)
    )
}
