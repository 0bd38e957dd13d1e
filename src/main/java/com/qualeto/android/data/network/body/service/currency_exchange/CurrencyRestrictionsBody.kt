package com.qualeto.android.data.network.body.service.currency_exchange

import mm.g_2
import mm.i_2

/**
 * This has the same fields as CurrencyExchangeBody without intentId. Every field is nullable, so
 * none is required.
 */
@i_2(generateAdapter = true)
data class CurrencyRestrictionsBody(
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
)
