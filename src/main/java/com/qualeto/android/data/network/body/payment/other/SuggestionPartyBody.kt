/*
 * Plain class, so instances compare by identity. It carries a required query and limit, an
 * optional type, and an optional status list keyed status.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SuggestionPartyBody(
    @Json(name = "query")
    val query: String,
    @Json(name = "type")
    val type: SuggestionPartyType?,
    @Json(name = "status")
    val statuses: List<SuggestionPartyStatus>?,
    @Json(name = "limit")
    val limit: Int,
)
