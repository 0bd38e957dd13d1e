/*
 * Request body telling whether onboarding is completed.
 */
package com.qualeto.android.data.network.body.service.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingBody(
    @Json(name = "completed") val completed: Boolean?,
)
