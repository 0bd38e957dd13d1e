/*
 * Holds the reply to creating payments from a barcode: a required list of payment details and an
 * optional result code. transform maps each PaymentResponse to a PaymentOperation and keeps the
 * list order.
 */
package com.qualeto.android.data.network.response.payment.other

import com.qualeto.android.data.network.response.event.signature.PaymentResponse
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.events.model.PaymentOperation
import transform.Transformer

@JsonClass(generateAdapter = true)
internal class CreatePaymentBarcodeResponse(
        @Json(name = "payment_details")
        val payments: List<PaymentResponse>,
        @Json(name = "result_code")
        val resultCode: ResultCode?
) : Transformer<List<PaymentOperation>> {

    /**
     * An empty list yields an empty result, and resultCode is not consulted.
     */
    override fun transform(): List<PaymentOperation> {
        return payments.map { paymentResponse -> paymentResponse.transform() }
    }
}
