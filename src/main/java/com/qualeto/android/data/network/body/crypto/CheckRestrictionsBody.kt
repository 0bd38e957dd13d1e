/*
 * Class of nine fields serialized under snake_case keys. amount, receiver_address,
 * receiver_wallet_id and partner_type may be null; src_account, intent_id, network, currency and
 * created_at are required strings. As a plain class, it has no field-based equality.
 */
package com.qualeto.android.data.network.body.crypto

import com.qualeto.android.data.network.response.crypto.PartnerTypeResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckRestrictionsBody(
    @Json(name = "src_account")
    val srcAccount: String,
    @Json(name = "intent_id")
    val intentId: String,
    @Json(name = "network")
    val network: String,
    @Json(name = "amount")
    val amount: Double?,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "receiver_address")
    val receiverAddress: String?,
    @Json(name = "receiver_wallet_id")
    val receiverWalletId: String?,
    @Json(name = "partner_type")
    val partnerType: PartnerTypeResponse?,
    @Json(name = "created_at")
    val createdAt: String,
)
