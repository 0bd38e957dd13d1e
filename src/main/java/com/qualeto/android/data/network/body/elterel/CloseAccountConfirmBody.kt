/*
 * A request body carrying an account number and a code, each optional, serialized under the
 * account_number and code keys.
 */
package com.qualeto.android.data.network.body.elterel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloseAccountConfirmBody(
    @param:Json(name = "account_number")
    @property:Json(name = "account_number")
    val accountNumber: String?,
    @param:Json(name = "code")
    @property:Json(name = "code")
    val code: String?
)
