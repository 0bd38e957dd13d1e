/*
 * Wraps a single optional refresh token under the JSON key refresh_token.
 */
package com.qualeto.android.data.network.body.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LogoutBody(
    @Json(name = "refresh_token") val refreshToken: String?
)
