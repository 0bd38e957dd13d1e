/*
 * Pairs a code string with the new phone number, which travels under new_phone_number rather than
 * phone.
 */
package com.qualeto.android.data.network.body.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePhoneBody(
    @Json(name = "code") val code: String?,
    @Json(name = "new_phone_number") val phone: String?
)
