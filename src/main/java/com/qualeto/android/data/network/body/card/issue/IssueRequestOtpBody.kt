/*
 * Holds a required DeliveryOption and an optional address; as a plain class, its instances compare
 * by identity.
 */
package com.qualeto.android.data.network.body.card.issue

import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IssueRequestOtpBody(
        @Json(name = "delivery_option") val deliveryOption: DeliveryOption,
        @Json(name = "address") val address: CardIssueAddress?
)
