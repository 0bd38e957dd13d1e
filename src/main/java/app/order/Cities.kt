package app.order

/**
 * One page of cities for plastic delivery. A null list stays null.
 */
data class Cities(val cities: List<CityDetail>?)
