/*
 * Request body carrying a nullable token under the JSON key "token".
 */
package com.qualeto.android.data.network.body.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenBody(
    @Json(name = "token")
    val token: String?
)
