package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommissionSingleBody(
    @Json(name = "src_account")
    val account: String,

    @Json(name = "payment_token")
    val paymentToken: String,

    @Json(name = "intent_id")
    val intentId: String
)
