/*
 * Holds three nullable order fields that Moshi maps to the JSON keys bin, amount and currency.
 */
package com.qualeto.android.data.network.body.card.replenishment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterOrderBody(
    @Json(name = "bin") val bin: String?,
    @Json(name = "amount") val amount: Double?,
    @Json(name = "currency") val currency: String?
)
