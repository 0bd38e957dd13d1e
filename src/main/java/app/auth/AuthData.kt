/*
 * Carries an authentication result: an optional Payload of tokens, session timeout and analytics
 * id, optional client details, an app-version-disabled flag and a list of disabled features.
 */
package app.auth

import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.config.DisabledFeatures

data class AuthData(
    val payload: Payload?,
    val clientDetails: ClientDetails?,
    val appVersionDisabled: Boolean,
    val disabledFeatures: List<DisabledFeatures>
) {
    data class Payload(
        val accessToken: String?,
        val refreshToken: String?,
        val sessionTimeout: Int?,
        val analyticsDistinctId: String?
    )
}
