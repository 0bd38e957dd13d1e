/*
 * Holds a single non-nullable turn_on flag for a JSON request body.
 */
package com.qualeto.android.data.network.body.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TurnOnBody(
    @Json(name = "turn_on") val turnOn: Boolean
)
