package com.qualeto.android.data.network.body.crypto

import mm.g_2
import mm.i_2

/**
 * amount is a non-null Double while walletId and address may be null; intentId and network are
 * required.
 */
@i_2(generateAdapter = true)
data class SellBody(

    @g_2(name = "intent_id")
    val intentId: String,
    @g_2(name = "network")
    val network: String,
    @g_2(name = "wallet_id")
    val walletId: String?,
    @g_2(name = "address")
    val address: String?,
    @g_2(name = "amount")
    val amount: Double
)
