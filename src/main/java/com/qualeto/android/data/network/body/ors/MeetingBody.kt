/*
 * Describes a meeting request. allow_update and type are required, while address_token, slot_token
 * and comment may be null. Each property maps to the snake_case JSON key in its @Json annotation.
 */
package com.qualeto.android.data.network.body.ors

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingBody(
    @Json(name = "allow_update") val allowUpdate: Boolean,
    @Json(name = "type") val type: MeetingType,
    @Json(name = "address_token") val addressToken: String?,
    @Json(name = "slot_token") val slotToken: String?,
    @Json(name = "comment") val comment: String?,
)
