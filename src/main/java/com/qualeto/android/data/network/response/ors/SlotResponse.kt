/*
 * Moshi model of a slot: a required token and start time, plus an optional end time that defaults
 * to null.
 */
package com.qualeto.android.data.network.response.ors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlotResponse(
    @Json(name = "token") val token: String,
    @Json(name = "start_at") val startAt: String,
    @Json(name = "end_at") val endAt: String? = null
)
