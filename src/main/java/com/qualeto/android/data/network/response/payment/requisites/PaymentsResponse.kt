/*
 * Holds the payments response: a result code that may be null and a required list of operations,
 * which transform turns into a list of whatever each operation's own transform returns.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PaymentsResponse(
    @Json(name = "result_code") val resultCode: String?,
    @Json(name = "payments") val payments: List<OperationResponse>
) : Transformer<Any> {

    override fun transform(): Any {
        return payments.map { it.transform() }
    }
}
