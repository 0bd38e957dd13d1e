/*
 * Holds a nullable text, file id list and intent, which Moshi maps to the keys text, file_ids and
 * intent.
 */
package com.qualeto.android.data.network.body.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageBody(
    @Json(name = "text") val text: String?,
    @Json(name = "file_ids") val fileIds: List<String>?,
    @Json(name = "intent") val intent: String?
)
