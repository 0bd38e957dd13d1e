/*
 * Request body holding one email string under the JSON key "email".
 */
package com.qualeto.android.data.network.body.ors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetEmailBody(
    @Json(name = "email")
    val email: String,
)
