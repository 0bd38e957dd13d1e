/*
 * Holds the app-version check reply parsed from JSON. transform turns it into a pair of the
 * disabled-feature list, passed through even when null, and a disabled flag that counts as false
 * when absent.
 */
package com.qualeto.android.data.network.response.auth

import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class AppVersionResponse(
    @Json(name = "app_version_disabled") val appVersionDisabled: Boolean?,
    @Json(name = "disabled_features") val disabledFeatures: List<DisabledFeatures>?,
    @Json(name = "result_code") val resultCode: String?
) : Transformer<Pair<List<DisabledFeatures>?, Boolean>> {

    override fun transform(): Pair<List<DisabledFeatures>?, Boolean> {
        // A null flag becomes false, so the second element is never null.
        return Pair(disabledFeatures, appVersionDisabled ?: false)
    }
}
