package com.qualeto.android.data.network.body.payment.other

import json.Json
import json.JsonClass

/**
 * The id is non-nullable, so reading rejects both a JSON null and a missing key.
 */
@JsonClass(generateAdapter = true)
data class CreateWithoutValidationBody(
    @Json(name = "parsed_file_id")
    val parsedFileId: String
)
