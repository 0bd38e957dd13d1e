package com.qualeto.android.data.network.body.ors

import json.Json
import json.JsonClass

/**
 * Holds a single required token string, sent under the "token" key.
 */
@JsonClass(generateAdapter = true)
data class CompanyToken(
    @Json(name = "token") val token: String,
)
