/*
 * Carries two nullable strings, code and design, under matching JSON keys.
 */
package com.qualeto.android.data.network.body.card.issue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateDigitalCardBody(
        @Json(name = "code") val code: String?,
        @Json(name = "design") val design: String?
)
