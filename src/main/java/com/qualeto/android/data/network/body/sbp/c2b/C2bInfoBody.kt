/*
 * Request body carrying one nullable link string under the key link.
 */
package com.qualeto.android.data.network.body.sbp.c2b

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class C2bInfoBody(@Json(name = "link") val link: String?)
