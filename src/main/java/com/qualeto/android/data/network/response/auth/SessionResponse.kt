/*
 * Holds the token fields of a session JSON response and copies them into AuthData.Payload. Every
 * field is nullable, so a body with none of these keys still parses.
 */
package com.qualeto.android.data.network.response.auth

import app.auth.AuthData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class SessionResponse(
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "refresh_token")
    val refreshToken: String?,
    @Json(name = "session_timeout")
    val sessionTimeout: Int?,
    @Json(name = "analytics_distinct_id")
    val analyticsDistinctId: String?,
) : Transformer<AuthData.Payload> {

    /**
     * No defaults are applied here, so nulls reach AuthData.Payload as they are.
     */
    override fun transform(): AuthData.Payload {
        return AuthData.Payload(
            accessToken = accessToken,
            refreshToken = refreshToken,
            sessionTimeout = sessionTimeout,
            analyticsDistinctId = analyticsDistinctId,
        )
    }
}
