/*
 * Wraps a single required token string under the JSON key token.
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyToken(
    @Json(name = "token") val token: String,
)
