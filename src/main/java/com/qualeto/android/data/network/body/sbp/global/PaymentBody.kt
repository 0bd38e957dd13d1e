/*
 * Request payload carrying one optional stan value, serialized by Moshi.
 */
package com.qualeto.android.data.network.body.sbp.global

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentBody(
    @Json(name = "stan") val stan: String?,
)
