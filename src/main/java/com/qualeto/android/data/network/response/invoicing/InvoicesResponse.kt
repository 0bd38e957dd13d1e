/*
 * Holds a result_code and an invoice list; transform maps each invoice through its own transform
 * in order, so an empty list yields an empty list.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class InvoicesResponse(
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "invoices") val invoices: List<InvoiceObj>,
) : Transformer<Any> {
    override fun transform(): Any = invoices.map { it.transform() }
}
