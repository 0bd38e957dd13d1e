/*
 * Carries an amount with currency, bank id, phone number, source account and intent id as JSON.
 * Only intentId is non-null, so decoding fails when it is missing or null.
 */
package com.qualeto.android.data.network.body.sbp.transfer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SbpCommissionBody(
    @Json(name = "amount") val amount: Double?,
    @Json(name = "bank_id") val bankId: String?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "src_account") val srcAccount: String?,
    @Json(name = "intent_id") val intentId: String
)
