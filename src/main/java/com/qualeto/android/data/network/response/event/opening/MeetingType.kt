package com.qualeto.android.data.network.response.event.opening

import com.squareup.moshi.Json

/**
 * Wire names are the annotated lower-case strings; parcels store the constant names.
 */
enum class MeetingType {
    @Json(name = "online")
    ONLINE,

    @Json(name = "offline")
    OFFLINE,
}
