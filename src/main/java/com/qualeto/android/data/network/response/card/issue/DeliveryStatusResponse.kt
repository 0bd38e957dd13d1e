/*
 * Holds the delivery-status reply parsed from JSON. transform keeps only status, which may be
 * null, and drops result_code.
 */
package com.qualeto.android.data.network.response.card.issue

import app.order.DeliveryStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class DeliveryStatusResponse(
    @Json(name = "result_code")
    val resultCode: String?,
    @Json(name = "status")
    val status: String?
): Transformer<DeliveryStatus> {
    override fun transform(): DeliveryStatus {
        return DeliveryStatus(status)
    }
}
