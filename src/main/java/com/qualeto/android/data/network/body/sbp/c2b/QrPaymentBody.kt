/*
 * QR payment request body in which amount, currency and qr_id must be given, while bind and
 * intent_id default to null.
 */
package com.qualeto.android.data.network.body.sbp.c2b

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QrPaymentBody(
        @Json(name = "amount") val amount: Double?,
        @Json(name = "currency") val currency: String?,
        @Json(name = "qr_id") val qrId: String?,
        @Json(name = "bind") val bind: Boolean? = null,
        @Json(name = "intent_id") val intentId: String? = null
)
