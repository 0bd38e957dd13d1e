/*
 * A JSON request body holding an optional list of currency strings under the "currencies" key.
 */
package com.qualeto.android.data.network.body.elterel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestOtpCurrenciesBody(
    @Json(name = "currencies") val currencies: List<String>?
)
