/*
 * Wraps a single non-null payment token under the payment_token key.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentToken(
    @Json(name = "payment_token")
    val paymentToken: String
)
