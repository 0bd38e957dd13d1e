/*
 * Holds two optional amounts and three required strings under snake_case JSON keys; either amount
 * may be null.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeBody(

    @Json(name = "from_amount")
    val fromAmount: Double?,
    @Json(name = "to_amount")
    val toAmount: Double?,
    @Json(name = "from_currency")
    val fromCurrency: String,
    @Json(name = "to_currency")
    val toCurrency: String,
    @Json(name = "intent_id")
    val intentId: String
)
