package com.qualeto.android.data.network.response.auth

import app.auth3.AuthData
import mm.g_2
import mm.i_2
import transform.Transformer

/**
 * All four fields are nullable and none is required. Absent keys reach AuthData.Payload as null,
 * with no default applied.
 */
@i_2(generateAdapter = true)
data class SessionResponse(
    @g_2(name = "access_token")
    val accessToken: String?,
    @g_2(name = "refresh_token")
    val refreshToken: String?,
    @g_2(name = "session_timeout")
    val sessionTimeout: Int?,
    @g_2(name = "analytics_distinct_id")
    val analyticsDistinctId: String?,
) : Transformer<AuthData.Payload> {

    override fun transform(): AuthData.Payload {
        return AuthData.Payload(
            accessToken = accessToken,
            refreshToken = refreshToken,
            sessionTimeout = sessionTimeout,
            analyticsDistinctId = analyticsDistinctId,
        )
    }
}
