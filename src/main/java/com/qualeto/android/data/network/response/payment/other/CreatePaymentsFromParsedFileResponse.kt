/*
 * Holds the reply to creating payments from a parsed file: a required list of payment details to
 * sign and an optional result code. transform turns each DetailResponse into an
 * Event.PaymentsToSign.PaymentsDetail in the same order and ignores the result code.
 */
package com.qualeto.android.data.network.response.payment.other

import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.data.network.response.event.signature.DetailResponse
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.events.model.PaymentOperation
import transform.Transformer

@JsonClass(generateAdapter = true)
class CreatePaymentsFromParsedFileResponse(
        @Json(name = "payment_details")
        val paymentsToSign: List<DetailResponse>,
        @Json(name = "result_code")
        val resultCode: ResultCode?
) : Transformer<List<Event.PaymentsToSign.PaymentsDetail>> {

    /**
     * An empty list yields an empty result.
     */
    override fun transform(): List<Event.PaymentsToSign.PaymentsDetail> {
        return paymentsToSign.map { paymentToSign -> paymentToSign.transform() }
    }
}
