/*
 * Request body with a nullable token and a required apply flag, serialized under the keys token
 * and apply.
 */
package com.qualeto.android.data.network.body.sbp.pay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SbpPayAccountBody(
  @Json(name = "token") val token: String?,
  @Json(name = "apply") val apply: Boolean,
)
