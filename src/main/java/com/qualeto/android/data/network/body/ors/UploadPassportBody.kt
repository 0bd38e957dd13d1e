/*
 * Request body wrapping one passport upload under the JSON key "passport".
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadPassportBody(
    @Json(name = "passport") val passport: UploadPassport
)
