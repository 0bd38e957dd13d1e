/*
 * Pairs a nested file with the reason it was declined and turns both into the database
 * DeclinedFile entity.
 */
package com.qualeto.android.data.network.response.chat

import com.qualeto.android.data.db.entity.chat.DeclinedFile
import com.qualeto.android.data.network.response.common.HiceFileResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class DeclinedFileResponse(
        @Json(name = "file") val file: HiceFileResponse?,
        @Json(name = "reason") val reason: String?
) : Transformer<DeclinedFile> {

    /**
     * The nested file is converted only when present; a null file stays null.
     */
    override fun transform() = DeclinedFile(
            file = file?.transform(),
            reason = reason
    )
}
