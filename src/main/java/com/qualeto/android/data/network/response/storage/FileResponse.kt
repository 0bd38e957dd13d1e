/*
 * Models a reply holding a file id and an optional result code; transform hands back just the id,
 * so resultCode is not used there.
 */
package com.qualeto.android.data.network.response.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class FileResponse(
    @Json(name = "result_code")
    val resultCode: String?,
    @Json(name = "file_id")
    val id: String
) : Transformer<String> {

    override fun transform(): String {
        return id
    }
}
