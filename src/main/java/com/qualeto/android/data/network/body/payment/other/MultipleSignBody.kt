package com.qualeto.android.data.network.body.payment.other

import json.Json
import json.JsonClass

/**
 * Both fields are nullable, so an empty JSON object deserializes without error.
 */
@JsonClass(generateAdapter = true)
data class MultipleSignBody(
    @Json(name = "code")
    val code: String?,
    @Json(name = "payments_id")
    val paymentsIds: List<String>?,
)
