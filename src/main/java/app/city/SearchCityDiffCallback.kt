/*
 * Tells DiffUtil how to compare CityDetail rows: cityId decides identity, while kladrId, name and
 * region decide content.
 */
package app.city

import androidx.recyclerview.widget.DiffUtil
import app.order.CityDetail

class SearchCityDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // A null cityId never matches, not even another null, so such cities are always treated as
        // removed and reinserted.
        return (oldItem as CityDetail).cityId != null && oldItem.cityId == (newItem as CityDetail).cityId
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as CityDetail).kladrId == (newItem as CityDetail).kladrId &&
                oldItem.name == newItem.name &&
                oldItem.region == newItem.region
    }
}
