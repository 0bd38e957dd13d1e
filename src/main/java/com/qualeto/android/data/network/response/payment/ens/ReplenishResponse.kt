package com.qualeto.android.data.network.response.payment.ens

import com.qualeto.android.data.network.response.operation.OperationResponse
import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class ReplenishResponse(
    @g_2(name = "result_code")
    val resultCode: String,
    @g_2(name = "payment_details")
    val paymentDetails: OperationResponse,
) : Transformer {
    /**
     * Only the payment details reach the result. The required result_code is parsed but not passed
     * on.
     */
    override fun transform() =
        paymentDetails.transform()
}
