/*
 * Wraps a single required id string, serialized under the JSON key id.
 */
package com.qualeto.android.data.network.body.invoicing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "id") val id: String,
)
