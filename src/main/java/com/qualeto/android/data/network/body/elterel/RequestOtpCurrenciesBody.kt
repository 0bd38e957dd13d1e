package com.qualeto.android.data.network.body.elterel

import json.Json
import json.JsonClass

/**
 * Currency list for the request; null is allowed and passed to the list adapter.
 */
@JsonClass(generateAdapter = true)
internal data class RequestOtpCurrenciesBody(
    @Json(name = "currencies") val currencies: List<String>?
)
