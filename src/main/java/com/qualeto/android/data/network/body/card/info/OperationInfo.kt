/*
 * Holds the JSON body for a card operation; only intent_id is required, and the other three fields
 * may be missing or null.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OperationInfo(

    @Json(name = "amount")
    val amount: Double?,

    @Json(name = "src_account")
    val srcAccount: String?,

    @Json(name = "intent_id")
    val intentId: String,

    @Json(name = "commission_token")
    val commissionToken: String?
)
