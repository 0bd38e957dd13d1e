/*
 * Wraps a single required inn string, serialized under the JSON key inn.
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSearchInnBody(
    @Json(name = "inn") val inn: String,
)
