package com.qualeto.android.data.network.body.card.issue

import mm.g_2
import mm.i_2

/**
 * Every field is nullable, so a partial address still parses. Coordinates stay strings, and only
 * zone_id is numeric.
 */
@i_2(generateAdapter = true)
data class CardIssueAddress(
        @g_2(name = "block") val block: String?,
        @g_2(name = "city_id") val cityId: String?,
        @g_2(name = "city_name") val cityName: String?,
        @g_2(name = "comment") val comment: String?,
        @g_2(name = "geo_lat") val geoLat: String?,
        @g_2(name = "geo_lon") val geoLon: String?,
        @g_2(name = "house") val house: String?,
        @g_2(name = "kladr_id") val kladrId: String?,
        @g_2(name = "region") val region: String?,
        @g_2(name = "street") val street: String?,
        @g_2(name = "zone_id") val zoneId: Int?
)
