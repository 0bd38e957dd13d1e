/*
 * Response to a payment request, holding operation details and a result code parsed from JSON, and
 * turned into app.bank.Payment.
 */
package com.qualeto.android.data.network.response.sbp.global

import app.bank.Payment
import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PaymentResponse(
    @Json(name = "payment_details") val paymentDetails : OperationResponse?,
    @Json(name = "result_code") val resultCode : String?
) : Transformer<Payment> {
    /**
     * Only paymentDetails feeds Payment; resultCode is not carried over, and absent details give
     * Payment(null).
     */
    override fun transform() = Payment(
        paymentDetails ?.transform()
    )
}
