package com.qualeto.android.data.network.body.service.currency_exchange

import mm.g_2
import mm.i_2

/**
 * Only intentId is non-null. The adapter rejects JSON where intent_id is missing or null.
 */
@i_2(generateAdapter = true)
data class CurrencyExchangeBody(
    @g_2(name = "amount")
    val amount: String?,

    @g_2(name = "currency")
    val currency: String?,

    @g_2(name = "destination_account_number")
    val destinationAccountNumber: String?,

    @g_2(name = "rate")
    val rate: String?,

    @g_2(name = "source_account_number")
    val sourceAccountNumber: String?,

    @g_2(name = "intent_id")
    val intentId: String,
)
