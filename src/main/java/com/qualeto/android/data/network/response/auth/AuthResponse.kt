package com.qualeto.android.data.network.response.auth

import app.auth3.AuthData
import com.qualeto.android.domain.entity.config.DisabledFeatures
import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class AuthResponse(
    @g_2(name = "result_code") val resultCode: String?,
    @g_2(name = "payload") val payload: SessionResponse?,
    @g_2(name = "client_details") val clientDetails: ClientDetailsResponse?,
    @g_2(name = "app_version_disabled") val appVersionDisabled: Boolean?,
    @g_2(name = "disabled_features") val disabledFeatures: List<DisabledFeatures>?
) : Transformer<AuthData> {

    /**
     * payload and clientDetails stay null when absent, but appVersionDisabled defaults to false
     * and disabledFeatures to an empty list, unlike AppVersionResponse, which keeps a null list.
     */
    override fun transform(): AuthData {
        return AuthData(
            payload = payload?.run { AuthData.Payload(
                accessToken = accessToken,
                refreshToken = refreshToken,
                sessionTimeout = sessionTimeout,
                analyticsId = analyticsDistinctId
            ) },
            clientDetails = clientDetails?.transform(),
            appVersionDisabled = appVersionDisabled ?: false,
            disabledFeatures = disabledFeatures ?: emptyList()
        )
    }
}
