/*
 * Request body naming the source account, payment token and intent id for a one-time code, plus a
 * commission token that alone may be null.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestOtpSingleBody(
    @Json(name = "src_account") val account: String,
    @Json(name = "payment_token") val paymentToken: String,
    @Json(name = "commission_token") val commissionToken: String?,
    @Json(name = "intent_id") val intentId: String
)
