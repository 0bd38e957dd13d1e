/*
 * Request body asking for a one-time code, with a required delivery option sent under the key
 * "delivery_option".
 */
package com.qualeto.android.data.network.body.common

import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestOtpBody(
    @Json(name = "delivery_option")
    val deliveryOption: DeliveryOption,
)
