/*
 * JSON body with a single required string, serialized under the key parsed_file_id.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateWithoutValidationBody(
    @Json(name = "parsed_file_id")
    val parsedFileId: String
)
