/*
 * Pairs a phone number with a code, both required non-null strings, under snake_case JSON keys.
 */
package com.qualeto.android.data.network.body.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConfirmCodeBody(
    @Json(name = "phone_number") val phoneNumber: String,
    @Json(name = "code") val code: String
)
