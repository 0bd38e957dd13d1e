/*
 * A transfer request body that Moshi serializes through its generated adapter. Each constructor
 * parameter is bound to a snake_case key. Four fields are non-null strings, and the wallet,
 * address and amount fields are nullable.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is a plain class, not a data class, so equals and hashCode compare identity rather than
 * field values.
 */
@JsonClass(generateAdapter = true)
class TransferBody(
    @param:Json(name = "sender_wallet_id")
    @property:Json(name = "sender_wallet_id")
    val senderWalletId: String,
    @param:Json(name = "receiver_wallet_id")
    @property:Json(name = "receiver_wallet_id")
    val receiverWalletId: String?,
    @param:Json(name = "receiver_address")
    @property:Json(name = "receiver_address")
    val receiverAddress: String?,
    @param:Json(name = "from_amount")
    @property:Json(name = "from_amount")
    val fromAmount: Double?,
    @param:Json(name = "amount")
    @property:Json(name = "amount")
    val amount: Double?,
    @param:Json(name = "currency")
    @property:Json(name = "currency")
    val currency: String,
    @param:Json(name = "network")
    @property:Json(name = "network")
    val network: String,
    @param:Json(name = "intent_id")
    @property:Json(name = "intent_id")
    val intentId: String
)
