/*
 * Has the same six fields as SbpCommissionBody plus an optional commission_token. intent_id is
 * again the only non-null property, so decoding fails when it is absent or null.
 */
package com.qualeto.android.data.network.body.sbp.transfer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SbpPaymentBody(
    @Json(name = "amount") val amount: Double?,
    @Json(name = "bank_id") val bankId: String?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "src_account") val srcAccount: String?,
    @Json(name = "intent_id") val intentId: String,
    @Json(name = "commission_token") val commissionToken: String?
)
