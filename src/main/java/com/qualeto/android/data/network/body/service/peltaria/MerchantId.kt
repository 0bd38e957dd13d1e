/*
 * Wraps one merchant id as a JSON object {"id": ...}.
 */
package com.qualeto.android.data.network.body.service.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerchantId(
    @Json(name = "id") val id: String?,
)
