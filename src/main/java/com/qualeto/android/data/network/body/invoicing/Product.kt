package com.qualeto.android.data.network.body.invoicing

import json.Json
import json.JsonClass

/**
 * Refers to a product by id only. id is required when read.
 */
@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "id") val id: String,
)
