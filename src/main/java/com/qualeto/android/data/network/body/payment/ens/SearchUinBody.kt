/*
 * Search request sent as JSON: a required uin and an optional account number.
 */
package com.qualeto.android.data.network.body.payment.ens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Not a data class, so instances compare by identity.
 */
@JsonClass(generateAdapter = true)
class SearchUinBody(
    @param:Json(name = "uin") @property:Json(name = "uin") val uin: String,
    @param:Json(name = "account_number") @property:Json(name = "account_number") val accountNumber: String?,
)
