/*
 * Request body wrapping one online meeting under the JSON key "meeting".
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssignOnlineMeetingBody(
    @Json(name = "meeting") val meeting: MeetingOnlineBody
)
