/*
 * Request body holding an optional email and scenario, each sent under a JSON key of the same name
 * and each defaulting to null.
 */
package com.qualeto.android.data.network.body.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailBody(
    @Json(name = "email")
    val email: String? = null,

    @Json(name = "scenario")
    val scenario: String? = null,
)
