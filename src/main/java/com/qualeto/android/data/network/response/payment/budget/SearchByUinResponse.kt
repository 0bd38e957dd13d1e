/*
 * Wraps a payment lookup result read from "result_code" and "data" and turns it into a
 * PaymentOperation by delegating to the nested PaymentResponse.Taxes, leaving resultCode unused.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.qualeto.android.data.network.response.event.signature.PaymentResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class SearchByUinResponse(
    @Json(name = "result_code") val resultCode: String?,
    @Json(name = "data") val payment: PaymentResponse.Taxes,
) :
    Transformer<app.events.model.PaymentOperation> {
    override fun transform() = payment.transform()
}
