/*
 * Request body for a payment one-time code: a required intent id and an optional list of payment
 * ids that defaults to null.
 */
package com.qualeto.android.data.network.body.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestPaymentOtpBody(
    @Json(name = "payments_id")
    val paymentsIds: List<String>? = null,
    @Json(name = "intent_id")
    val intentId: String,
)
