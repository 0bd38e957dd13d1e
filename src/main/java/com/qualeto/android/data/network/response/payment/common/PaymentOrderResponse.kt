/*
 * Wraps the `payment_file_id` returned for a payment order; `transform` yields that id string
 * unchanged.
 */
package com.qualeto.android.data.network.response.payment.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PaymentOrderResponse(
    @Json(name = "payment_file_id") val paymentFileId: String
) : Transformer<String> {

    override fun transform() = paymentFileId
}
