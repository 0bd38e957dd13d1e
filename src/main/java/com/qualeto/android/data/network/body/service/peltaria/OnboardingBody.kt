package com.qualeto.android.data.network.body.service.peltaria

import json.Json
import json.JsonClass

/**
 * A null completed is kept apart from false.
 */
@JsonClass(generateAdapter = true)
data class OnboardingBody(
    @Json(name = "completed") val completed: Boolean?,
)
