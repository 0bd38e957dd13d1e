/*
 * A request body with an optional code and an optional list of currency strings, under the code
 * and currencies keys.
 */
package com.qualeto.android.data.network.body.elterel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmOpeningBody(
    @param:Json(name = "code")
    @property:Json(name = "code")
    val code: String?,
    @param:Json(name = "currencies")
    @property:Json(name = "currencies")
    val currencies: List<String>?
)
