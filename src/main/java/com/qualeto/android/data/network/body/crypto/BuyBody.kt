/*
 * Data class of seven fields serialized under snake_case keys. receiver_address and
 * receiver_wallet_id may be null; the rest, including the Double amount and the
 * PartnerTypeResponse partner type, are required.
 */
package com.qualeto.android.data.network.body.crypto

import com.qualeto.android.data.network.response.crypto.PartnerTypeResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuyBody(
    @Json(name = "partner_type")
    val cryptoPartnerType: PartnerTypeResponse,
    @Json(name = "intent_id")
    val intentId: String,
    @Json(name = "receiver_currency")
    val receiverCurrency: String,
    @Json(name = "receiver_address")
    val receiverAddress: String?,
    @Json(name = "receiver_network")
    val receiverNetwork: String,
    @Json(name = "receiver_wallet_id")
    val receiverWalletId: String?,
    @Json(name = "amount")
    val amount: Double,
)
