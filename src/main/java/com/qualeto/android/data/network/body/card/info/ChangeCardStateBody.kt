/*
 * Request body pairing an optional code with an optional CardState, keyed code and state.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeCardStateBody(
    @Json(name = "code") val code: String?,
    @Json(name = "state") val state: CardState?
)
