/*
 * Wraps a nullable list of Long ids, written under the JSON key ids.
 */
package com.qualeto.android.data.network.body.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeenMessagesBody(
    @Json(name = "ids") val ids: List<Long>?
)
