package com.qualeto.android.data.network.body.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Names an uploaded file by its id, for the calls that act on a file already sent to storage.
 */
@JsonClass(generateAdapter = true)
data class FileBody(
    @Json(name = "file_id")
    val fileId: String
)
