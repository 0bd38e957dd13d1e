/*
 * Holds file metadata from JSON: an id, an extension, a name and a size, any of which may be
 * absent. It copies them one to one into a HiceFile.
 */
package com.qualeto.android.data.network.response.common

import com.qualeto.android.data.db.entity.file.HiceFile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class HiceFileResponse(
    @Json(name = "file_id")
    val fileId: String?,

    @Json(name = "extension")
    val extension: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "size")
    val size: Long?
) : Transformer<HiceFile> {

    /**
     * Nulls pass through unchanged; no field is checked or defaulted.
     */
    override fun transform(): HiceFile {
        return HiceFile(
            fileId = fileId,
            extension = extension,
            name = name,
            size = size
        )
    }

}
