/*
 * Wraps the city-list reply parsed from JSON and converts it to app.order.Cities. transform drops
 * result_code.
 */
package com.qualeto.android.data.network.response.card.issue

import app.order.Cities
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CitiesResponse(
    @Json(name = "city_details")
    val cityDetails: List<CityDetail>?,
    @Json(name = "result_code")
    val resultCode: String?
): Transformer<Cities> {
    override fun transform(): Cities {
        // Builds each app.order.CityDetail inline from the same five fields that
        // CityDetail.transform copies. A null list gives Cities with null.
        return Cities(cityDetails?.map {
            app.order.CityDetail(cityId = it.cityId, name = it.name, kladrId = it.kladrId,
                    region = it.region, remoteSuitable = it.remoteSuitable)
        })
    }
}
