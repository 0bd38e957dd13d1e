package com.qualeto.android.data.network.body.crypto

import mm.g_2
import mm.i_2

/**
 * Both amounts are nullable, so a body can carry either, both or neither; the currencies and
 * intentId are required.
 */
@i_2(generateAdapter = true)
data class ExchangeBody(

    @g_2(name = "from_amount")
    val fromAmount: Double?,
    @g_2(name = "to_amount")
    val toAmount: Double?,
    @g_2(name = "from_currency")
    val fromCurrency: String,
    @g_2(name = "to_currency")
    val toCurrency: String,
    @g_2(name = "intent_id")
    val intentId: String
)
