/*
 * Carries six string values mapped to snake_case JSON keys through Moshi; five may be null, while
 * intentId is non-null and its adapter rejects input without it.
 */
package com.qualeto.android.data.network.body.service.currency_exchange

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrencyExchangeBody(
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

    @Json(name = "intent_id")
    val intentId: String,
)
