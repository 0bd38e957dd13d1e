/*
 * Holds the reply parsed from JSON and maps it to AuthData. transform copies the tokens, session
 * timeout and analytics id out of the nested payload. Client details are handed to their own
 * transform. A missing disabled flag becomes false and a missing feature list becomes empty, so
 * only payload and clientDetails can be null in the result.
 */
package com.qualeto.android.data.network.response.auth

import app.auth.AuthData
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "result_code") val resultCode: String?,
    @Json(name = "payload") val payload: SessionResponse?,
    @Json(name = "client_details") val clientDetails: ClientDetailsResponse?,
    @Json(name = "app_version_disabled") val appVersionDisabled: Boolean?,
    @Json(name = "disabled_features") val disabledFeatures: List<DisabledFeatures>?
) : Transformer<AuthData> {

    override fun transform(): AuthData {
        // When payload or clientDetails is absent, the matching AuthData field is null rather than
        // filled with defaults.
        return AuthData(
            payload = payload?.run { AuthData.Payload(
                accessToken = accessToken,
                refreshToken = refreshToken,
                sessionTimeout = sessionTimeout,
                analyticsDistinctId = analyticsDistinctId
            ) },
            clientDetails = clientDetails?.transform(),
            appVersionDisabled = appVersionDisabled ?: false,
            disabledFeatures = disabledFeatures ?: emptyList()
        )
    }
}
