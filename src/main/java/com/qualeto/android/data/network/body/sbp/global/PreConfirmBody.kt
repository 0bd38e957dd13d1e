/*
 * Pre-confirmation request payload of amount, bank, currency, kvvo, phone number and purpose.
 * Every field is nullable, so any subset may be absent.
 */
package com.qualeto.android.data.network.body.sbp.global

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreConfirmBody(
    @Json(name = "amount") val amount: Double?,
    @Json(name = "bank_id") val bankId: String?,
    @Json(name = "currency_code") val currencyCode: String?,
    @Json(name = "kvvo") val kvvo: String?,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "purpose") val purpose: String?,
)
