/*
 * Data class wrapping one required string, serialized under the JSON key query.
 */
package com.qualeto.android.data.network.body.counterparty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchBody(
    @Json(name = "query")
    val query: String,
)
