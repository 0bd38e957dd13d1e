/*
 * Wraps a single invoice with its result_code; transform delegates to the invoice's own transform
 * and leaves resultCode out of the result.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class InvoiceObjResponse(
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "invoice") val invoice: InvoiceObj,
) : Transformer<Any> {
    override fun transform(): Any = invoice.transform()
}
