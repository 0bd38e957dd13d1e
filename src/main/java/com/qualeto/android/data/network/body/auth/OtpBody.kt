/*
 * Holds four required fields, a phone number, a DeliveryOption value, an install id and a token,
 * each mapped to a snake_case JSON key.
 */
package com.qualeto.android.data.network.body.auth

import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OtpBody(
    @Json(name = "phone_number") val phoneNumber: String,
    @Json(name = "delivery_option") val deliveryOption: DeliveryOption,
    @Json(name = "install_id") val installId: String,
    @Json(name = "token") val token: String
)
