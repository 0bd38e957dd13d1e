/*
 * Request payload with amount, bank, currency and src_account. intentId defaults to null, so
 * callers may omit it.
 */
package com.qualeto.android.data.network.body.sbp.me2me

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SbpMe2MeRequestBody(
    @Json(name = "amount") val amount: Double?,
    @Json(name = "bank_id") val bankId: String?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "src_account") val srcAccount: String?,
    @Json(name = "intent_id") val intentId: String? = null
)
