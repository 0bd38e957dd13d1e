/*
 * Carries an optional email for a JSON body, defaulting to null.
 */
package com.qualeto.android.data.network.body.service.loans

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoansBody(
    @Json(name = "email")
    val email: String? = null,
)
