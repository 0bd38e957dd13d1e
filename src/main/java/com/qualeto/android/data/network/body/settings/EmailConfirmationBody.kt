/*
 * Wraps a single token string for the email confirmation request.
 */
package com.qualeto.android.data.network.body.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailConfirmationBody(
    @Json(name = "token") val token: String?
)
