/*
 * Pairs the operation details of a payment with an optional result code. The domain mapping uses
 * only the details; `resultCode` is not carried into the result.
 */
package com.qualeto.android.data.network.response.payment.common

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PaymentResponse(
    @Json(name = "payment_details") val paymentDetails: OperationResponse,
    @Json(name = "result_code") val resultCode: String?
) : Transformer<com.qualeto.android.domain.entity.operation.Operation> {

    /**
     * The conversion is delegated entirely to `OperationResponse.transform`, so the returned
     * `Operation` is whatever that method builds.
     */
    override fun transform() = paymentDetails.transform()
}
