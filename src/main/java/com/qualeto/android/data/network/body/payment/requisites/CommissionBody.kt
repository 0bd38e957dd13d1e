/*
 * Request body for a commission over several payments: a source account, a list of PaymentToken
 * and an intent id. All three are required and use the JSON names src_account, payments and
 * intent_id.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommissionBody(
    @Json(name = "src_account")
    val account: String,

    @Json(name = "payments")
    val payments: List<PaymentToken>,

    @Json(name = "intent_id")
    val intentId: String
)
