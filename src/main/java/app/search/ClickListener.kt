package app.search

import app.order.CityDetail

/** A tapped row of the city search (SearchCityAdapter). */
fun interface ClickListener {
    fun onCityClick(city: CityDetail)
}
