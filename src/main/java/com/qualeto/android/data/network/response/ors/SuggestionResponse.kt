/*
 * Moshi model of a suggestion: address, city, meeting type, an incomplete flag and a token. All
 * five are required and are mapped from the JSON keys named in the @Json annotations.
 */
package com.qualeto.android.data.network.response.ors

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestionResponse(
    @Json(name = "address") val address: String,
    @Json(name = "city") val city: String,
    @Json(name = "type") val type: MeetingType,
    @Json(name = "incomplete") val incomplete: Boolean,
    @Json(name = "token") val token: String
)
