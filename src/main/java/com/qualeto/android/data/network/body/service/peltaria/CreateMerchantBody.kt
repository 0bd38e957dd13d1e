/*
 * Request body for creating a merchant, with five string fields under snake_case JSON keys;
 * isOnline is transient, so its adapter never writes it and a read body always has false.
 */
package com.qualeto.android.data.network.body.service.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class CreateMerchantBody(
    @Json(name = "address_id") val addressId: String?,
    @Json(name = "link") val link: String?,
    @Json(name = "mcc") val mcc: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "payment_purpose") val paymentPurpose: String?,
    @Transient val isOnline: Boolean = false,
)
