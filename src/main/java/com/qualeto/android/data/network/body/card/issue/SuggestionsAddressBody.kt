/*
 * Holds a suggestions query with a required integer limit, a nullable query string and two
 * optional lists of LocationsBoost entries.
 */
package com.qualeto.android.data.network.body.card.issue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SuggestionsAddressBody(
        @Json(name = "query") val query: String?,
        @Json(name = "limit") val limit: Int,
        @Json(name = "locations_boost") val locationsBoost: List<LocationsBoost>?,
        @Json(name = "locations") val locations: List<LocationsBoost>?
)
