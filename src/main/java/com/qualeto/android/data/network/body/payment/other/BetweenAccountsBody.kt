/*
 * Holds the body of a transfer between two accounts; every property is nullable except intentId.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BetweenAccountsBody(
    @Json(name = "amount")
    val amount: Double?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "dst_account")
    val dstAccount: String?,
    @Json(name = "src_account")
    val srcAccount: String?,
    @Json(name = "payment_id")
    val paymentId: String?,
    @Json(name = "intent_id")
    val intentId: String,
    @Json(name = "commission_token")
    val commissionToken: String?,
)
