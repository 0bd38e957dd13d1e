/*
 * A JSON body with an optional exchange rate as a number and optional mandatory-sale and remaining
 * amounts as strings.
 */
package com.qualeto.android.data.network.body.elterel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SigningBody(
    @Json(name = "exchange_rate") val exchangeRate: Double?,
    @Json(name = "mandatory_sale_amount") val mandatorySaleAmount: String?,
    @Json(name = "remain_amount") val remainAmount: String?
)
