/*
 * Class of seven fields under snake_case keys, with dst_account in place of a source account.
 * amount and wallet_id may be null; the other five are required strings.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckSellRestrictionsBody(
    @Json(name = "dst_account")
    val dstAccount: String,
    @Json(name = "intent_id")
    val intentId: String,
    @Json(name = "network")
    val network: String,
    @Json(name = "amount")
    val amount: Double?,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "wallet_id")
    val walletId: String?,
    @Json(name = "created_at")
    val createdAt: String,
)
