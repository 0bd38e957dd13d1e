package com.qualeto.android.data.network.response.auth

import com.qualeto.android.domain.entity.config.DisabledFeatures
import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class AppVersionResponse(
    @g_2(name = "app_version_disabled") val appVersionDisabled: Boolean?,
    @g_2(name = "disabled_features") val disabledFeatures: List<DisabledFeatures>?,
    @g_2(name = "result_code") val resultCode: String?
) : Transformer<Pair<List<DisabledFeatures>?, Boolean>> {

    override fun transform(): Pair<List<DisabledFeatures>?, Boolean> {
        // A missing or null app_version_disabled becomes false, while a missing disabled_features
        // stays null.
        return Pair(disabledFeatures, appVersionDisabled ?: false)
    }
}
