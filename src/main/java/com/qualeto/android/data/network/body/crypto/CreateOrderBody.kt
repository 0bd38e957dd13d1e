/*
 * Single-field value whose list of strings maps to the JSON key "files".
 */
package com.qualeto.android.data.network.body.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderBody(

    @Json(name = "files")
    val files: List<String>
)
