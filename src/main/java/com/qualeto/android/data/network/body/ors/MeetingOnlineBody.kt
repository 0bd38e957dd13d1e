/*
 * Online meeting request fields: an update flag and type are required, while city_id may be null
 * or absent.
 */
package com.qualeto.android.data.network.body.ors

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingOnlineBody(
    @Json(name = "allow_update") val allowUpdate: Boolean,
    @Json(name = "type") val type: MeetingType,
    @Json(name = "city_id") val cityId: String?
)
