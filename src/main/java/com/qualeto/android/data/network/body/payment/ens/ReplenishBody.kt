/*
 * Replenish request sent as JSON: intent and account number, plus optional amount and commission
 * token.
 */
package com.qualeto.android.data.network.body.payment.ens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter; each property maps to its annotated snake_case key.
 */
@JsonClass(generateAdapter = true)
data class ReplenishBody(
    @param:Json(name = "intent_id") @property:Json(name = "intent_id") val intentId: String,
    @param:Json(name = "account_number") @property:Json(name = "account_number") val accountNumber: String,
    @param:Json(name = "amount") @property:Json(name = "amount") val amount: Double?,
    @param:Json(name = "commission_token") @property:Json(name = "commission_token") val commissionToken: String?,
)
