/*
 * Holds a payments reply that may carry its operations under either of two keys, and turns it into
 * a list of domain operations.
 */
package com.qualeto.android.data.network.response.payment.common

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PaymentsResponse(
    @Json(name = "payment_details")
    val paymentDetails: List<OperationResponse>?,
    @Json(name = "payments_details")
    val paymentsDetails: List<OperationResponse>?,
    @Json(name = "result_code")
    val resultCode: String?,
) : Transformer<List<com.qualeto.android.domain.entity.operation.Operation>> {
    // Uses payment_details when present, otherwise payments_details.
    private val details: List<OperationResponse>? =
        paymentDetails ?: paymentsDetails

    /**
     * A non-null payment_details wins even when it is empty, so [] there hides any
     * payments_details; with both null the result is an empty list.
     */
    override fun transform() =
        details?.map { it.transform() } ?: emptyList()
}
