/*
 * Pairs a nullable code string with an optional nested address under the keys "code" and
 * "address".
 */
package com.qualeto.android.data.network.body.card.issue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardIssueBody(
        @Json(name = "code") val code: String?,
        @Json(name = "address") val address: CardIssueAddress?
)
