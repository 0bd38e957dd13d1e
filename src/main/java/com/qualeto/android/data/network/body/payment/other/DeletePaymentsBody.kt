package com.qualeto.android.data.network.body.payment.other

import json.Json
import json.JsonClass

/**
 * Both a missing key and a JSON null leave paymentsIds null.
 */
@JsonClass(generateAdapter = true)
data class DeletePaymentsBody(
    @Json(name = "payments_id")
    val paymentsIds: List<String>?,
)
