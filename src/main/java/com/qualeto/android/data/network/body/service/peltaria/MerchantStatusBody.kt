/*
 * Request body carrying one MerchantStatus under the status key.
 */
package com.qualeto.android.data.network.body.service.peltaria

import com.qualeto.android.data.network.response.services.peltaria.MerchantStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerchantStatusBody(
    @Json(name = "status") val status: MerchantStatus?,
)
