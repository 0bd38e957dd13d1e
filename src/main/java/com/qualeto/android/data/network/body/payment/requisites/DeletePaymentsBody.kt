/*
 * Request body listing the payment ids to delete under payments_id; the list may be null.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletePaymentsBody(
    @Json(name = "payments_id")
    val paymentsIds: List<String>?
)
