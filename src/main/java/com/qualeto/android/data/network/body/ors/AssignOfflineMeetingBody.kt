/*
 * Wraps one required MeetingBody, sent as a nested object under the JSON key meeting.
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssignOfflineMeetingBody(
    @Json(name = "meeting") val meeting: MeetingBody,
)
