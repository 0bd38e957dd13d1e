/*
 * Holds the bank id, phone number and source account sent as JSON under snake_case keys; all three
 * may be null.
 */
package com.qualeto.android.data.network.body.sbp.transfer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreConfirmBody(
    @Json(name = "bank_id") val bankId: String?,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "src_account") val srcAccount: String?
)
