package com.qualeto.android.data.network.response.payment.other

import com.qualeto.android.data.network.response.event.signature.DetailResponse
import com.qualeto.core.data.entity.network.base.ResultCode
import mm.g_2
import mm.i_2
import app.events.model.PaymentOperation
import transform.Transformer

@i_2(generateAdapter = true)
internal class CreatePaymentsFromParsedFileResponse(
        @g_2(name = "payment_details")
        val paymentsToSign: List<DetailResponse>,
        @g_2(name = "result_code")
        val resultCode: ResultCode?
) : Transformer<List<PaymentOperation>> {

    /**
     * Maps each DetailResponse one to one, in order; an empty payment_details list gives an empty
     * list, and resultCode is not carried over.
     */
    override fun transform(): List<PaymentOperation> {
        return paymentsToSign.map { paymentToSign -> paymentToSign.transform() }
    }
}
