/*
 * Two required strings, serialized as address and name; because this is a plain class, equality is
 * by identity.
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddWalletBody(
    @Json(name = "address")
    val address: String,
    @Json(name = "name")
    val name: String,
)
