/*
 * Carries the identifiers the server returns when an order is registered, parsed from snake_case
 * JSON and mapped to the domain RegisterOrder by transform().
 */
package com.qualeto.android.data.network.response.card.replenishment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.RegisterOrder
import transform.Transformer

@JsonClass(generateAdapter = true)
data class RegisterOrderResponse(
        @Json(name = "order_id") val orderId: String?,
        @Json(name = "sector") val sector: String?,
        @Json(name = "signature") val signature: String?,
        @Json(name = "operation_id") val operationId: String?
) : Transformer<RegisterOrder> {

    /**
     * All four nullable strings are copied unchanged, with none dropped or checked.
     */
    override fun transform() = RegisterOrder(
            operationId = operationId,
            orderId = orderId,
            sector = sector,
            signature = signature
    )
}
