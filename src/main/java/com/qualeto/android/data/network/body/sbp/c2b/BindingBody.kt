/*
 * Request body pairing a QR identifier with a bind flag, both defaulting to null.
 */
package com.qualeto.android.data.network.body.sbp.c2b

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindingBody(
        @Json(name = "qr_id") val qrId: String? = null,
        @Json(name = "bind") val bind: Boolean? = null
)
