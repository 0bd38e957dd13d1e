/*
 * Holds an address as eleven nullable properties, each tied to the snake_case JSON key in its
 * annotation, so an absent key gives null rather than an error.
 */
package com.qualeto.android.data.network.body.card.issue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardIssueAddress(
        @Json(name = "block") val block: String?,
        @Json(name = "city_id") val cityId: String?,
        @Json(name = "city_name") val cityName: String?,
        @Json(name = "comment") val comment: String?,
        @Json(name = "geo_lat") val geoLat: String?,
        @Json(name = "geo_lon") val geoLon: String?,
        @Json(name = "house") val house: String?,
        @Json(name = "kladr_id") val kladrId: String?,
        @Json(name = "region") val region: String?,
        @Json(name = "street") val street: String?,
        @Json(name = "zone_id") val zoneId: Int?
)
