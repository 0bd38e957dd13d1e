package com.qualeto.android.data.network.body.sbp.pay

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SbpPayAccountBody(
  @Json(name = "token") val token: String?,
  @Json(name = "apply") val apply: Boolean,
)
