/*
 * Holds an order's editable price, city, address and comment, defaulting to 0.0 and nulls.
 */
package app.order

data class OrderData(
    var price: Double = 0.0,
    var cityDetail: CityDetail? = null,
    var address: SuggestionAddress? = null, var
    comment: String? = null
)
