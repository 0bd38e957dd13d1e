/*
 * Maps six snake_case JSON keys to properties through @Json names; all are nullable except
 * intentId, which the adapter requires to be present and non-null when reading.
 */
package com.qualeto.android.data.network.body.payment.account2card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalcCommissionBody(
    @Json(name = "src_account") val srcAccount: String?,
    @Json(name = "card_pan") val cardPan: String?,
    @Json(name = "card_id") val cardId: String?,
    @Json(name = "amount") val amount: Double?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "intent_id") val intentId: String,
)
