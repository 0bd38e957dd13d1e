/*
 * Parses a body holding a single token string, and transform returns that string unchanged.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class TokenResponse(
    @Json(name = "token")
    val token: String
) : Transformer<String> {
    override fun transform() = token
}
