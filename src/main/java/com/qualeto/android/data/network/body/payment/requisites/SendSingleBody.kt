/*
 * Single-payment send request: source account, one payment token, intent id and code are required,
 * while the commission token may be null or absent.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendSingleBody(
    @Json(name = "src_account") val account: String,
    @Json(name = "payment_token") val paymentToken: String,
    @Json(name = "intent_id") val intentId: String,
    @Json(name = "commission_token") val commissionToken: String?,
    @Json(name = "code") val code: String
)
