/*
 * Carries five nullable string values mapped to snake_case JSON keys through Moshi, matching
 * CurrencyExchangeBody minus intentId.
 */
package com.qualeto.android.data.network.body.service.currency_exchange

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrencyRestrictionsBody(
    @Json(name = "amount")
    val amount: String?,

    @Json(name = "currency")
    val currency: String?,

    @Json(name = "destination_account_number")
    val destinationAccountNumber: String?,

    @Json(name = "rate")
    val rate: String?,

    @Json(name = "source_account_number")
    val sourceAccountNumber: String?,
)
