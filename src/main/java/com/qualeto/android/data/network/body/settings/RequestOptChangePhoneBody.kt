/*
 * Holds the new phone number, sent under new_phone_number, as a JSON body.
 */
package com.qualeto.android.data.network.body.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestOptChangePhoneBody(
    @Json(name = "new_phone_number") val newPhoneNumber: String?
)
