/*
 * JSON body pairing a nullable code string with a nullable id list under payments_id.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultipleSignBody(
    @Json(name = "code")
    val code: String?,
    @Json(name = "payments_id")
    val paymentsIds: List<String>?,
)
