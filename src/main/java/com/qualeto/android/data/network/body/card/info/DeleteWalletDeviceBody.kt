/*
 * Request body with two optional strings sent as token_ref and payment_system.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteWalletDeviceBody(
    @Json(name = "token_ref") val tokenRef: String?,
    @Json(name = "payment_system") val paymentSystem: String?
)
