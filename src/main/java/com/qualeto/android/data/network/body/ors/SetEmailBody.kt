package com.qualeto.android.data.network.body.ors

import json.Json
import json.JsonClass

/**
 * Request body whose only field is written under the JSON key "email".
 */
@JsonClass(generateAdapter = true)
data class SetEmailBody(
    @Json(name = "email")
    val email: String,
)
