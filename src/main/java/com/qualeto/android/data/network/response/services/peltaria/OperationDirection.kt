/*
 * Operation directions, spelled incoming and outgoing in JSON.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json

enum class OperationDirection {
    @Json(name = "incoming")
    INCOMING,
    @Json(name = "outgoing")
    OUTGOING
}
