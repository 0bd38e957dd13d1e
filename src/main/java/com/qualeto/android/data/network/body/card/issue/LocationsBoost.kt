/*
 * Wraps a single nullable kladr_id string, used for both list entries in SuggestionsAddressBody.
 */
package com.qualeto.android.data.network.body.card.issue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationsBoost(
        @Json(name = "kladr_id") val kladrId: String?
)
