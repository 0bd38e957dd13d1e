/*
 * Holds an optional email and an optional token; as a data class it also gets value equality and
 * copy.
 */
package com.qualeto.android.data.network.body.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailRequestBody(
    @Json(name = "email") val email: String?,
    @Json(name = "token") val token: String?
)
