/*
 * A request body holding one optional account number, carried under the account_number JSON key.
 */
package com.qualeto.android.data.network.body.elterel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountNumberBody(
    @param:Json(name = "account_number")
    @property:Json(name = "account_number")
    val accountNumber: String?
)
