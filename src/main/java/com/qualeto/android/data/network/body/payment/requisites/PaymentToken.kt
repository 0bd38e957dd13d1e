package com.qualeto.android.data.network.body.payment.requisites

import mm.Json
import mm.JsonClass

/**
 * payment_token is required. Parsing fails if it is missing or null.
 */
@JsonClass(generateAdapter = true)
data class PaymentToken(
    @Json(name = "payment_token")
    val paymentToken: String
)
