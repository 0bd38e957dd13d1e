/*
 * JSON body holding one nullable list of id strings under the key payments_id.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletePaymentsBody(
    @Json(name = "payments_id")
    val paymentsIds: List<String>?,
)
