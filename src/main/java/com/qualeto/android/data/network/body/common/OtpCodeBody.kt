/*
 * Request body carrying a nullable one-time code under the JSON key "code".
 */
package com.qualeto.android.data.network.body.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpCodeBody(
    @Json(name = "code")
    val code: String?,
)
