package com.qualeto.android.data.network.response.payment.common

import com.qualeto.android.data.network.response.operation.OperationResponse
import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class PaymentsResponse(
    @g_2(name = "payment_details")
    val paymentDetails: List<OperationResponse>?,
    @g_2(name = "payments_details")
    val paymentsDetails: List<OperationResponse>?,
    @g_2(name = "result_code")
    val resultCode: String?,
) : Transformer {
    // Uses payment_details when present, otherwise payments_details.
    private val details: List<OperationResponse>? =
        paymentDetails ?: paymentsDetails

    /**
     * An empty payment_details list still wins over payments_details, because only null falls
     * through. With both keys absent or null, the result is an empty list.
     */
    override fun transform() =
        details?.map { it.transform() } ?: emptyList()
}
