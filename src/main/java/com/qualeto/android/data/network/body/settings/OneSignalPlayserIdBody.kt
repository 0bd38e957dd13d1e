/*
 * Wraps a single player_id string to be sent as a JSON body.
 */
package com.qualeto.android.data.network.body.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OneSignalPlayserIdBody(
    @Json(name = "player_id") val playerId: String?
)
