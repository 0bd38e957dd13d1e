/*
 * Body of an OTP request covering a list of payment tokens for one source account and intent id.
 * Only commission_token may be null.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestOtpBody(
    @Json(name = "src_account")
    val account: String,
    @Json(name = "payments")
    val payments: List<PaymentToken>,
    @Json(name = "commission_token")
    val commissionToken: String?,
    @Json(name = "intent_id")
    val intentId: String
)
