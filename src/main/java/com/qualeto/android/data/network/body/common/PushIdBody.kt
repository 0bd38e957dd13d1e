/*
 * Request body sending a nullable push identifier under the JSON key "push_id".
 */
package com.qualeto.android.data.network.body.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PushIdBody(
    @Json(name = "push_id")
    val pushId: String?
)
