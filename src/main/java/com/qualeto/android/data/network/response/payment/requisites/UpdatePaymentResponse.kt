/*
 * Holds the parsed reply to a payment update and turns it into a pair of domain values. The nested
 * payment and commission objects do the actual conversion, and the result code and errors are
 * carried alongside but left out of the result.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.qualeto.android.data.network.response.event.signature.PaymentResponse
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
class UpdatePaymentResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "data")
    val payment: PaymentResponse,
    @Json(name = "commission")
    val commission: CommissionTokenResponse,
    @Json(name = "errors")
    val errors: List<Error.ValidationError>?
) : Transformer<Pair<Any?, Any?>> {
    /**
     * The result puts the converted payment first and the converted commission second, so callers
     * must read the pair in that order. The static type of both sides is Any?.
     */
    override fun transform(): Pair<Any?, Any?> {
        return payment.transform() to commission.transform()
    }
}
