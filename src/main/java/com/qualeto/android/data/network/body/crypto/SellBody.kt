/*
 * Holds intentId, network and amount, which are required, plus walletId and address, which may be
 * null, each under its annotated JSON key.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SellBody(

    @Json(name = "intent_id")
    val intentId: String,
    @Json(name = "network")
    val network: String,
    @Json(name = "wallet_id")
    val walletId: String?,
    @Json(name = "address")
    val address: String?,
    @Json(name = "amount")
    val amount: Double
)
