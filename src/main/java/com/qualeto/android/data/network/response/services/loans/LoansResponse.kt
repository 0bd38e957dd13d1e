/*
 * Holds a loans reply's result code and its required data object; transforming it returns only the
 * transformed data and drops the result code.
 */
package com.qualeto.android.data.network.response.services.loans

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
class LoansResponse(
    @Json(name = "result_code")
    val resultCode: String?,
    @Json(name = "data")
    val serviceData: ObviNorDataResponse
): Transformer<Any> {
    override fun transform(): Any = serviceData.transform()
}
