/*
 * Request body carrying one optional name under the JSON key emboss_name.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardholderNameBody(
    @Json(name = "emboss_name") val embossName: String?
)
