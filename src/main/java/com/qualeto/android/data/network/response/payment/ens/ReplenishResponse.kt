/*
 * Wraps a replenish reply whose result code and payment details are both required; transform
 * ignores the result code and returns the domain operation built by paymentDetails' own transform.
 */
package com.qualeto.android.data.network.response.payment.ens

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ReplenishResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "payment_details")
    val paymentDetails: OperationResponse,
) : Transformer<com.qualeto.android.domain.entity.operation.Operation> {
    override fun transform() =
        paymentDetails.transform()
}
