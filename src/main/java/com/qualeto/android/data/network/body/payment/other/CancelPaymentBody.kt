/*
 * Holds the body of a cancel request: one nullable payment id under "payment_id".
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelPaymentBody(
    @Json(name = "payment_id")
    val paymentId: String?,
)
