/*
 * Send request carrying a source account, a list of payment tokens, an intent id and a code; only
 * the commission token may be null or absent.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendBody(
    @Json(name = "src_account") val account: String,
    @Json(name = "payments") val payments: List<PaymentToken>,
    @Json(name = "intent_id") val intentId: String,
    @Json(name = "commission_token") val commissionToken: String?,
    @Json(name = "code") val code: String
)
