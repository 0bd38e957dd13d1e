package com.qualeto.android.data.network.body.ors

import json.Json
import json.JsonClass

/**
 * Wraps one MeetingBody under the "meeting" key. It must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class AssignOfflineMeetingBody(
    @Json(name = "meeting") val meeting: MeetingBody,
)
